/*
 * Records, in insertion order, each persisted feature matched during a checkout together with the
 * Feature it maps to. It also keeps a flag for whether evaluation took place.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.MatchTracker;
import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.lm.binary.Feature;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the matches of a checkout and whether the feature was evaluated, for the caller to read.
 */
public class DefaultMatchTracker implements MatchTracker {

    /**
     * The LinkedHashMap keeps the order in which features were first added. Adding the same
     * GlsFeature again replaces its Feature but keeps its original place. Key equality follows
     * GlsFeature's equals.
     */
    private final Map<GlsFeature, Feature> matches = new LinkedHashMap<GlsFeature, Feature>();
    /**
     * False until setEvaluated is called.
     */
    private boolean evaluated;

    @Override
    public void addMatch(final GlsFeature glsFeature, final Feature feature) {
        matches.put(glsFeature, feature);
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter the tracker.
     */
    public Map<GlsFeature, Feature> getMatches() {
        return matches;
    }

    @Override
    public void setEvaluated(final boolean evaluated) {
        this.evaluated = evaluated;
    }

    public boolean isEvaluated() {
        return evaluated;
    }
}
