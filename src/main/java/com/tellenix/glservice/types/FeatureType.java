package com.tellenix.glservice.types;

/**
 * How a feature is counted: by its concurrent use, or metered.
 */
public enum FeatureType {
    CONCURRENT,
    METERED
}
