package com.tellenix.glservice.interfaces.persistence;

import com.tellenix.glservice.types.FeatureType;
import com.tellenix.lm.binary.Dictionary;

import java.util.List;

/**
 * A persisted feature.
 */
public interface GlsFeature {

    String getFeatureId();

    String getFeatureName();

    String getFeatureVersion();

    long getFeatureCount();

    long getOverdraftCount();

    long getOverdraftUsedCount();

    long getReserved();

    /**
     * @return the feature's selectors, or null when it has none
     */
    Dictionary getSelectorsDictionary();

    FeatureType getType();

    boolean isMeteredReusable();

    boolean isUncounted();

    boolean isUncappedOverdraft();

    List<GlsLineItemInfo> getLineItems();

    /**
     * @return the expiry, in seconds
     */
    long getExpiry();
}
