/*
 * Holds the values of one denied request, all fixed at construction: feature name and version,
 * requested count, status code, tenant id and update time. DeniedRequestBuilderImpl reads them
 * through the getters to fill a record.
 */
package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

/**
 * A denied request, as it is mapped to a {@link DeniedRequestRecord}.
 */
public class DeniedRequestProperties {

    private final String featureName;
    private final String featureVersion;
    private final long requestedCount;
    private final int statusCode;
    private final String tenantId;
    private final Timestamp updateTime;

    /**
     * The requested count comes before the status code. An int argument also fits the long
     * parameter, so swapping the two still compiles and silently stores each value in the wrong
     * field. For example, passing a status code of 3 and a count of 10 in the wrong order records
     * a count of 3. The callers must keep the declared order.
     */
    public DeniedRequestProperties(final String featureName, final String featureVersion, final long requestedCount,
                                   final int statusCode, final String tenantId, final Timestamp updateTime) {
        this.featureName = featureName;
        this.featureVersion = featureVersion;
        this.requestedCount = requestedCount;
        this.statusCode = statusCode;
        this.tenantId = tenantId;
        this.updateTime = updateTime;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getFeatureVersion() {
        return featureVersion;
    }

    public long getRequestedCount() {
        return requestedCount;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }
}
