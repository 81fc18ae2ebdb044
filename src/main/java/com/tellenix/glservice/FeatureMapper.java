package com.tellenix.glservice;

/**
 * Maps a feature's usage to a {@link FeatureBuilder} filled from it.
 */
public interface FeatureMapper {

    FeatureBuilder mapMeteredFeature(MeteredFeatureProperties properties);

    FeatureBuilder mapConcurrentFeature(CachedUsage concurrentFeature);
}
