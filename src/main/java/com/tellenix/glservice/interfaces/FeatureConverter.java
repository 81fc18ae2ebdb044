package com.tellenix.glservice.interfaces;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.lm.binary.Feature;

/**
 * Converts a persisted feature into the library's feature.
 */
public interface FeatureConverter {

    Feature glsFeatureToFeature(GlsFeature glsFeature);
}
