/*
 * A mutable bean for one denied request, with a getter and a setter for each of its five fields.
 * DeniedRequestRecordBuilderImpl fills one instance through the setters.
 */
package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

/**
 * The JSON entity of a denied request in a sync request.
 */
public class DeniedRequestRecord {

    /**
     * No constructor sets these fields. A fresh record therefore has null strings and time and
     * zero status code and count, as Java defaults them, until the setters are called.
     */
    private String featureName;
    private String featureVersion;
    private int statusCode;
    private long requestedCount;
    private Timestamp updateTime;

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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public long getRequestedCount() {
        return requestedCount;
    }

    public void setRequestedCount(final long requestedCount) {
        this.requestedCount = requestedCount;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(final Timestamp updateTime) {
        this.updateTime = updateTime;
    }
}
