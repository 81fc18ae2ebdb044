package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.FeatureConverter;
import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.lm.binary.Feature;

/**
 * Copies the name, version and count of a persisted feature into a {@link Feature}.
 */
public class DefaultFeatureConverter implements FeatureConverter {

    @Override
    public Feature glsFeatureToFeature(final GlsFeature glsFeature) {
        Feature feature = new Feature();
        feature.setName(glsFeature.getFeatureName());
        feature.setVersion(glsFeature.getFeatureVersion());
        feature.setCount(glsFeature.getFeatureCount());
        return feature;
    }
}
