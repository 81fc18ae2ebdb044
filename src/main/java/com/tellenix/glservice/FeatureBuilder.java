/*
 * Declares chained setters, each returning the builder, for every MeteredFeatureData field except
 * the feature name. getRecord takes the filled record.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsLineItemInfo;
import com.tellenix.glservice.types.FeatureType;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.Timestamp;

import java.util.List;

/**
 * Fills the {@link MeteredFeatureData} record of a feature.
 */
public interface FeatureBuilder {

    /**
     * The feature name has no setter on this interface, so it has to reach the record by some
     * other means than these calls.
     */
    FeatureBuilder setFeatureVersion(String version);

    /**
     * Feature, overdraft, overdraft-used, reserved, usage and total used counts are all long. An
     * int argument widens silently, so mixing up two of these setters still compiles.
     */
    FeatureBuilder setFeatureCount(long count);

    FeatureBuilder setOverdraftCount(long overdraft);

    FeatureBuilder setOverdraftUsedCount(long overdraftUsed);

    FeatureBuilder setReserved(long reserved);

    FeatureBuilder setSelectorsDictionary(Dictionary selectorDictionary);

    FeatureBuilder setFeatureId(String featureId);

    FeatureBuilder setExpiry(Timestamp expires);

    FeatureBuilder setLastUpdateTime(Timestamp lastUpdateTime);

    FeatureBuilder setLastConsumeTime(Timestamp lastConsumeTime);

    /**
     * Usage count and total used count are separate values. CachedUsage and
     * MeteredFeatureProperties both carry the pair.
     */
    FeatureBuilder setUsageCount(long usageCount);

    FeatureBuilder setTotalUsedCount(long totalUsedCount);

    FeatureBuilder setType(FeatureType type);

    FeatureBuilder setMeteredReusable(boolean isReusable);

    FeatureBuilder setUsageExpiry(Timestamp usageExpiry);

    /**
     * CachedUsage and MeteredFeatureProperties both carry a partition name, a reservation group
     * name and a partial-request flag that match these setters.
     */
    FeatureBuilder setPartitionName(String partitionName);

    FeatureBuilder setPartialRequest(boolean isPartial);

    FeatureBuilder setReservationGroupName(String reservationGroupName);

    /**
     * Takes a list of GlsLineItemInfo, while every other setter takes a single value.
     */
    FeatureBuilder setLineItems(List<GlsLineItemInfo> lineItemInfoList);

    FeatureBuilder setUncounted(boolean uncounted);

    FeatureBuilder setUncappedOverdraft(boolean uncappedOverdraft);

    /**
     * Returns the record that the setters filled. Whether repeated calls give the same instance
     * depends on the implementation.
     */
    MeteredFeatureData getRecord();
}
