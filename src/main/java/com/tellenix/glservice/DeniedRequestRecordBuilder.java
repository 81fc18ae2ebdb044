/*
 * Declares setters that each return the builder so calls can chain, and getRecord to take the
 * filled record.
 */
package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

/**
 * Fills the {@link DeniedRequestRecord} of a denied request.
 */
public interface DeniedRequestRecordBuilder {

    /**
     * Code that holds only this interface cannot set the feature name. That setter exists on
     * DeniedRequestRecordBuilderImpl alone.
     */
    DeniedRequestRecordBuilder setFeatureVersion(String featureVersion);

    DeniedRequestRecordBuilder setStatusCode(int statusCode);

    DeniedRequestRecordBuilder setRequestedCount(long requestedCount);

    DeniedRequestRecordBuilder setUpdateTime(Timestamp updateTime);

    DeniedRequestRecord getRecord();
}
