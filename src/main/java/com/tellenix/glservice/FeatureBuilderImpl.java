/*
 * Collects the fields of one metered feature into a single MeteredFeatureData record through
 * chained setters, each of which writes straight into that record and returns the builder.
 * FeatureMapperImpl creates one builder per mapping call and fills it from a persisted feature
 * plus its usage data. Callers then read the result with getRecord. No setter checks or converts
 * its argument, so nulls, negative counts and empty lists reach the record unchanged.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsLineItemInfo;
import com.tellenix.glservice.types.FeatureType;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.Timestamp;

import java.util.List;

class FeatureBuilderImpl implements FeatureBuilder
{


    /**
     * The builder's only state: one record created with the builder and never replaced, so every
     * setter call on this builder targets the same object.
     */
    private final MeteredFeatureData feature = new MeteredFeatureData();


    public FeatureBuilder setFeatureName(final String name) {
        feature.setFeatureName(name);
        return this;
    }

    @Override
    public FeatureBuilder setFeatureVersion(final String version) {
        feature.setFeatureVersion(version);
        return this;
    }

    @Override
    public FeatureBuilder setFeatureCount(final long count) {
        // Counts are plain longs with no range check; a negative or zero count is stored as given.
        feature.setFeatureCount(count);
        return this;
    }

    @Override
    public FeatureBuilder setOverdraftCount(final long overdraft) {
        feature.setOverdraftCount(overdraft);
        return this;
    }

    @Override
    public FeatureBuilder setOverdraftUsedCount(final long overdraftUsed) {
        feature.setOverdraftUsedCount(overdraftUsed);
        return this;
    }

    @Override
    public FeatureBuilder setReserved(final long reserved) {
        feature.setReserved(reserved);
        return this;
    }

    @Override
    public FeatureBuilder setSelectorsDictionary(final Dictionary selectorDictionary) {
        feature.setSelectorsDictionary(selectorDictionary);
        return this;
    }

    @Override
    public FeatureBuilder setFeatureId(final String featureId) {
        feature.setFeatureId(featureId);
        return this;
    }

    /**
     * FeatureMapperImpl sets the expiry only for concurrent features; a feature from
     * mapMeteredFeature keeps whatever expiry MeteredFeatureData starts with.
     */
    @Override
    public FeatureBuilder setExpiry(final Timestamp expires) {
        feature.setExpiry(expires);
        return this;
    }

    @Override
    public FeatureBuilder setLastUpdateTime(final Timestamp lastUpdateTime) {
        feature.setLastUpdateTime(lastUpdateTime);
        return this;
    }

    @Override
    public FeatureBuilder setLastConsumeTime(final Timestamp lastConsumeTime) {
        feature.setLastConsumeTime(lastConsumeTime);
        return this;
    }

    @Override
    public FeatureBuilder setUsageCount(final long usageCount) {
        feature.setUsageCount(usageCount);
        return this;
    }

    @Override
    public FeatureBuilder setTotalUsedCount(final long totalUsedCount) {
        feature.setTotalUsedCount(totalUsedCount);
        return this;
    }

    @Override
    public FeatureBuilder setType(final FeatureType type) {
        feature.setType(type);
        return this;
    }

    @Override
    public FeatureBuilder setMeteredReusable(final boolean isReusable) {
        feature.setMeteredReusable(isReusable);
        return this;
    }

    @Override
    public FeatureBuilder setUsageExpiry(final Timestamp usageExpiry) {
        // Like setExpiry, this is called only on the concurrent mapping path.
        feature.setUsageExpiry(usageExpiry);
        return this;
    }

    @Override
    public FeatureBuilder setPartitionName(final String partitionName) {
        feature.setPartitionName(partitionName);
        return this;
    }

    @Override
    public FeatureBuilder setPartialRequest(final boolean isPartial) {
        feature.setPartialRequest(isPartial);
        return this;
    }

    @Override
    public FeatureBuilder setReservationGroupName(final String reservationGroupName) {
        feature.setReservationGroupName(reservationGroupName);
        return this;
    }

    @Override
    public FeatureBuilder setLineItems(final List<GlsLineItemInfo> lineItemInfoList) {
        // The list reference is handed to the record as passed, including null.
        feature.setLineItems(lineItemInfoList);
        return this;
    }

    @Override
    public FeatureBuilder setUncounted(final boolean uncounted) {
        feature.setUncounted(uncounted);
        return this;
    }

    @Override
    public FeatureBuilder setUncappedOverdraft(final boolean uncappedOverdraft) {
        feature.setUncappedOverdraft(uncappedOverdraft);
        return this;
    }


    /**
     * Returns the live record rather than a snapshot, so setters called after getRecord still
     * change the object the caller holds, and repeated calls return the same instance.
     */
    @Override
    public MeteredFeatureData getRecord() {
        return feature;
    }
}
