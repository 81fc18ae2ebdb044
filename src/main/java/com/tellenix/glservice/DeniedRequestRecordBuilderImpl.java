/*
 * Wraps one DeniedRequestRecord, created along with the builder. Each setter writes its value
 * straight into that record and returns this, so calls chain.
 */
package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

/**
 * Package-private, so only code in this package can create it or call its setFeatureName.
 */
class DeniedRequestRecordBuilderImpl implements DeniedRequestRecordBuilder
{
    /**
     * One record per builder. getRecord returns this same instance every time, so a setter called
     * after getRecord still changes the record the caller already holds.
     */
    private final DeniedRequestRecord record = new DeniedRequestRecord();


    /**
     * Not an override, so it can be reached only through a reference typed as this class.
     */
    public DeniedRequestRecordBuilder setFeatureName(final String featureName) {
        record.setFeatureName(featureName);
        return this;
    }

    @Override
    public DeniedRequestRecordBuilder setFeatureVersion(final String featureVersion) {
        record.setFeatureVersion(featureVersion);
        return this;
    }

    @Override
    public DeniedRequestRecordBuilder setStatusCode(final int statusCode) {
        record.setStatusCode(statusCode);
        return this;
    }

    @Override
    public DeniedRequestRecordBuilder setRequestedCount(final long requestedCount) {
        record.setRequestedCount(requestedCount);
        return this;
    }

    @Override
    public DeniedRequestRecordBuilder setUpdateTime(final Timestamp updateTime) {
        record.setUpdateTime(updateTime);
        return this;
    }


    @Override
    public DeniedRequestRecord getRecord() {
        return record;
    }
}
