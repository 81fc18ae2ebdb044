/*
 * A mutable bean for one feature's entry in a sync request, with twenty-two fields, each written
 * by its own setter. FeatureBuilder declares a chained setter for every field except the name.
 * RequestData holds lists of these as its features, metered features and removed features. Getters
 * exist only for the name, version, feature count, selectors dictionary, last update and last
 * consume times, and usage count. The other fields can be written but not read back through this
 * class.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsLineItemInfo;
import com.tellenix.glservice.types.FeatureType;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.Timestamp;
import java.util.List;

/**
 * The JSON entity of a feature's usage in a sync request.
 */
public class MeteredFeatureData {

    /**
     * No constructor sets any field. An unfilled entry has null strings, timestamps, type,
     * dictionary and list, zero counts and false flags, as Java defaults them.
     */
    private String featureName;
    private String featureVersion;
    /**
     * Feature count, overdraft count, overdraft used count, reserved, usage count and total used
     * count are six separate long values. None is derived from another here, so each must be set
     * on its own.
     */
    private long featureCount;
    private long overdraftCount;
    private long overdraftUsedCount;
    private long reserved;
    /**
     * The dictionary reference is stored as given, not copied.
     */
    private Dictionary selectorsDictionary;
    private String featureId;
    private Timestamp expiry;
    private Timestamp lastUpdateTime;
    private Timestamp lastConsumeTime;
    private long usageCount;
    private long totalUsedCount;
    /**
     * Null until setType is called. FeatureType comes from the types package.
     */
    private FeatureType type;
    /**
     * The four boolean fields are meteredReusable, partialRequest, uncounted and
     * uncappedOverdraft. Each is false until its setter is called.
     */
    private boolean meteredReusable;
    private Timestamp usageExpiry;
    private String partitionName;
    private boolean partialRequest;
    private String reservationGroupName;
    private List<GlsLineItemInfo> lineItems;
    private boolean uncounted;
    private boolean uncappedOverdraft;

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(final String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(final String featureVersion) {
        this.featureVersion = featureVersion;
    }

    public long getFeatureCount() {
        return featureCount;
    }

    public void setFeatureCount(final long featureCount) {
        this.featureCount = featureCount;
    }

    public void setOverdraftCount(final long overdraftCount) {
        this.overdraftCount = overdraftCount;
    }

    public void setOverdraftUsedCount(final long overdraftUsedCount) {
        this.overdraftUsedCount = overdraftUsedCount;
    }

    public void setReserved(final long reserved) {
        this.reserved = reserved;
    }

    public Dictionary getSelectorsDictionary() {
        return selectorsDictionary;
    }

    public void setSelectorsDictionary(final Dictionary selectorsDictionary) {
        this.selectorsDictionary = selectorsDictionary;
    }

    public void setFeatureId(final String featureId) {
        this.featureId = featureId;
    }

    public void setExpiry(final Timestamp expiry) {
        this.expiry = expiry;
    }

    public Timestamp getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(final Timestamp lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Timestamp getLastConsumeTime() {
        return lastConsumeTime;
    }

    public void setLastConsumeTime(final Timestamp lastConsumeTime) {
        this.lastConsumeTime = lastConsumeTime;
    }

    public long getUsageCount() {
        return usageCount;
    }

    /**
     * Replaces the usage count. The total used count is set separately and is not adjusted here.
     */
    public void setUsageCount(final long usageCount) {
        this.usageCount = usageCount;
    }

    public void setTotalUsedCount(final long totalUsedCount) {
        this.totalUsedCount = totalUsedCount;
    }

    public void setType(final FeatureType type) {
        this.type = type;
    }

    public void setMeteredReusable(final boolean meteredReusable) {
        this.meteredReusable = meteredReusable;
    }

    public void setUsageExpiry(final Timestamp usageExpiry) {
        this.usageExpiry = usageExpiry;
    }

    public void setPartitionName(final String partitionName) {
        this.partitionName = partitionName;
    }

    public void setPartialRequest(final boolean partialRequest) {
        this.partialRequest = partialRequest;
    }

    public void setReservationGroupName(final String reservationGroupName) {
        this.reservationGroupName = reservationGroupName;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to that list show in this entry,
     * and passing null leaves the field null.
     */
    public void setLineItems(final List<GlsLineItemInfo> lineItems) {
        this.lineItems = lineItems;
    }

    public void setUncounted(final boolean uncounted) {
        this.uncounted = uncounted;
    }

    public void setUncappedOverdraft(final boolean uncappedOverdraft) {
        this.uncappedOverdraft = uncappedOverdraft;
    }
}
