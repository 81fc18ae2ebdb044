/*
 * An immutable carrier of one feature's metered usage: the persisted feature, usage and total used
 * counts, last update and last consume times, partition and reservation group names, and a
 * partial-request flag. FeatureMapper.mapMeteredFeature takes one of these and returns a
 * FeatureBuilder. Unlike CachedUsage, every field here is final, and it holds last update and
 * consume times instead of a usage expiry.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.lm.binary.Timestamp;

/**
 * One metered usage of a feature, as it is mapped to a {@link MeteredFeatureData}.
 */
public class MeteredFeatureProperties {

    /**
     * Only the reference is final. Changes made inside the GlsFeature object still show through
     * getFeature.
     */
    private final GlsFeature feature;
    private final long usageCount;
    private final long totalUsedCount;
    private final Timestamp lastUpdateTime;
    private final Timestamp lastConsumeTime;
    private final String partitionName;
    private final String reservationGroupName;
    private final boolean partialRequest;

    /**
     * Two long counts sit side by side, and so do two timestamps. Swapping usageCount with
     * totalUsedCount, or lastUpdateTime with lastConsumeTime, still compiles, so callers must keep
     * the declared order. No argument is checked for null.
     */
    public MeteredFeatureProperties(final GlsFeature feature, final long usageCount, final long totalUsedCount,
                                    final Timestamp lastUpdateTime, final Timestamp lastConsumeTime,
                                    final String partitionName, final String reservationGroupName,
                                    final boolean partialRequest) {
        this.feature = feature;
        this.usageCount = usageCount;
        this.totalUsedCount = totalUsedCount;
        this.lastUpdateTime = lastUpdateTime;
        this.lastConsumeTime = lastConsumeTime;
        this.partitionName = partitionName;
        this.reservationGroupName = reservationGroupName;
        this.partialRequest = partialRequest;
    }

    public GlsFeature getFeature() {
        return feature;
    }

    public long getUsageCount() {
        return usageCount;
    }

    public long getTotalUsedCount() {
        return totalUsedCount;
    }

    public Timestamp getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Timestamp getLastConsumeTime() {
        return lastConsumeTime;
    }

    public String getPartitionName() {
        return partitionName;
    }

    public String getReservationGroupName() {
        return reservationGroupName;
    }

    public boolean isPartialRequest() {
        return partialRequest;
    }
}
