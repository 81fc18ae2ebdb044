package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

class FeatureRecordBuilderImpl implements FeatureRecordBuilder
{
    private final DeniedRequestRecord record = new DeniedRequestRecord();


    public FeatureRecordBuilder setFeatureName(final String featureName) {
        record.setFeatureName(featureName);
        return this;
    }

    @Override
    public FeatureRecordBuilder setFeatureVersion(final String featureVersion) {
        record.setFeatureVersion(featureVersion);
        return this;
    }

    @Override
    public FeatureRecordBuilder setStatusCode(final int statusCode) {
        record.setStatusCode(statusCode);
        return this;
    }

    @Override
    public FeatureRecordBuilder setRequestedCount(final long requestedCount) {
        record.setRequestedCount(requestedCount);
        return this;
    }

    @Override
    public FeatureRecordBuilder setUpdateTime(final Timestamp updateTime) {
        record.setUpdateTime(updateTime);
        return this;
    }


    @Override
    public DeniedRequestRecord getRecord() {
        return record;
    }
}
