package com.tellenix.glservice.interfaces;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.lm.binary.Feature;

/**
 * Collects the features that match a checkout request.
 */
public interface MatchTracker {

    void addMatch(GlsFeature glsFeature, Feature feature);

    void setEvaluated(boolean evaluated);
}
