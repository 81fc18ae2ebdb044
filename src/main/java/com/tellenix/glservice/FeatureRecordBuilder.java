package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

/**
 * Fills the {@link DeniedRequestRecord} of a denied request.
 */
public interface FeatureRecordBuilder {

    FeatureRecordBuilder setFeatureVersion(String featureVersion);

    FeatureRecordBuilder setStatusCode(int statusCode);

    FeatureRecordBuilder setRequestedCount(long requestedCount);

    FeatureRecordBuilder setUpdateTime(Timestamp updateTime);

    DeniedRequestRecord getRecord();
}
