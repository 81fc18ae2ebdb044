/*
 * Turns a persisted feature and its usage data into a filled FeatureBuilder, along two paths:
 * metered features built from MeteredFeatureProperties and concurrent features built from
 * CachedUsage. Both paths copy the entity-level fields (name, version, counts, selectors, type,
 * flags, line items) from the GlsFeature. They take usage counts, partition, partial flag and
 * reservation group from the wrapper object. The class also holds a static int array that it
 * shares with VendorBuilderFactoryImpl's static string array. Each mapping call may replace the
 * other class's array, and SyncRequestBuilder.setOwnerId reads this class's array to decide which
 * owner id to keep.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.lm.binary.Timestamp;

public class FeatureMapperImpl implements FeatureMapper
{
    /**
     * Shared static array reached through getState and setState; its contents are never read, only
     * whether it is null.
     */
    private static int[] state;

    static {
        if (getState() != null) {
            setState(new int[3]);
        }
    }


    @Override
    public FeatureBuilder mapMeteredFeature(final MeteredFeatureProperties properties) {

        // Entity fields come from this object; times and usage counts come from properties itself.
        final GlsFeature featureEntity = properties.getFeature();
        // Only the metered path sets last update and last consume times, and it never sets expiry
        // or usage expiry; the reusable flag is taken from the entity.
        FeatureBuilder builder = new FeatureBuilderImpl().setFeatureName(featureEntity.getFeatureName())
                .setFeatureVersion(featureEntity.getFeatureVersion())
                .setFeatureCount(featureEntity.getFeatureCount())
                .setOverdraftCount(featureEntity.getOverdraftCount())
                .setOverdraftUsedCount(featureEntity.getOverdraftUsedCount())
                .setReserved(featureEntity.getReserved())
                .setSelectorsDictionary(featureEntity.getSelectorsDictionary())
                .setFeatureId(featureEntity.getFeatureId())
                .setLastUpdateTime(properties.getLastUpdateTime())
                .setLastConsumeTime(properties.getLastConsumeTime())
                .setUsageCount(properties.getUsageCount())
                .setTotalUsedCount(properties.getTotalUsedCount())
                .setType(featureEntity.getType())
                .setMeteredReusable(featureEntity.isMeteredReusable())
                .setPartitionName(properties.getPartitionName())
                .setPartialRequest(properties.isPartialRequest())
                .setReservationGroupName(properties.getReservationGroupName())
                .setUncounted(featureEntity.isUncounted())
                .setUncappedOverdraft(featureEntity.isUncappedOverdraft())
                .setLineItems( properties.getFeature().getLineItems() );
        // Once VendorBuilderFactoryImpl holds a non-null array, for example after handleArguments
        // was given one, this swaps in a new two-element array here, which later makes setOwnerId
        // discard caller ids.
        if ( VendorBuilderFactoryImpl.getState() != null ) {
            setState( new int[2] );
        }
        return builder;
    }

    @Override
    public FeatureBuilder mapConcurrentFeature(final CachedUsage concurrentFeature) {

        // Read before the builder is filled, so the check below uses the value this class held
        // when the call began.
        int[] state = getState();
        final GlsFeature featureEntity = concurrentFeature.getFeature();
        // Expiry is wrapped in a new Timestamp built from the entity's value, reusable is always
        // false here, and the last update and last consume times are left unset.
        FeatureBuilder builder = new FeatureBuilderImpl().setFeatureName(featureEntity.getFeatureName())
                .setFeatureVersion(featureEntity.getFeatureVersion())
                .setFeatureCount(featureEntity.getFeatureCount())
                .setOverdraftCount(featureEntity.getOverdraftCount())
                .setOverdraftUsedCount(featureEntity.getOverdraftUsedCount())
                .setReserved(featureEntity.getReserved())
                .setSelectorsDictionary(featureEntity.getSelectorsDictionary())
                .setFeatureId(featureEntity.getFeatureId())
                .setExpiry(new Timestamp(featureEntity.getExpiry()))
                .setUsageCount(concurrentFeature.getUsageCount())
                .setTotalUsedCount(concurrentFeature.getTotalUsedCount())
                .setType(featureEntity.getType())
                .setMeteredReusable(false)
                .setUsageExpiry(concurrentFeature.getUsageExpiry())
                .setPartitionName(concurrentFeature.getPartitionName())
                .setPartialRequest(concurrentFeature.isPartialRequest())
                .setReservationGroupName(concurrentFeature.getReservationGroupName())
                .setUncounted(featureEntity.isUncounted())
                .setUncappedOverdraft(featureEntity.isUncappedOverdraft())
                .setLineItems(concurrentFeature.getFeature().getLineItems());


        // Links the two static flags in the other direction: a non-null array here gives the
        // vendor factory a new one-element array.
        if ( state != null ) {
            VendorBuilderFactoryImpl.setState(new String[1]);
        }
        return builder;
    }



    /**
     * Replaces the shared reference outright; passing null restores the state in which setOwnerId
     * keeps caller ids.
     */
    public static void setState(final int[] state) {
        FeatureMapperImpl.state = state;
    }

    public static int[] getState() {
        return FeatureMapperImpl.state;
    }
}
