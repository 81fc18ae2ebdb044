/*
 * Carries one feature's usage by a client. It holds the persisted feature, a usage count, a total
 * used count, a usage expiry, partition and reservation group names, and a partial-request flag.
 * FeatureMapper.mapConcurrentFeature takes one of these and returns a FeatureBuilder filled from
 * it.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.lm.binary.Timestamp;

/**
 * The usage of one feature by a client, its use counts summed over the usage records.
 */
public class CachedUsage {

    private final GlsFeature feature;
    /**
     * The only non-final field, so it is the one value that can change after construction. Every
     * holder of the same instance sees a change made through setUsageCount.
     */
    private long usageCount;
    private final long totalUsedCount;
    private final Timestamp usageExpiry;
    private final String partitionName;
    private final String reservationGroupName;
    private final boolean partialRequest;

    public CachedUsage(final GlsFeature feature, final long usageCount, final long totalUsedCount,
                       final Timestamp usageExpiry, final String partitionName,
                       final String reservationGroupName, final boolean partialRequest) {
        this.feature = feature;
        this.usageCount = usageCount;
        this.totalUsedCount = totalUsedCount;
        this.usageExpiry = usageExpiry;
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

    /**
     * Overwrites the count rather than adding to it. The total used count is untouched and keeps
     * its constructed value.
     */
    public void setUsageCount(final long usageCount) {
        this.usageCount = usageCount;
    }

    public long getTotalUsedCount() {
        return totalUsedCount;
    }

    public Timestamp getUsageExpiry() {
        return usageExpiry;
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
