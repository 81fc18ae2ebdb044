package com.tellenix.glservice;

public class FeatureRecordFactoryImpl implements DeniedRequestBuilder
{
    @Override
    public FeatureRecordBuilder createRecord(final DeniedRequestBuilder2 properties) {
        return new FeatureRecordBuilderImpl()
                .setFeatureName(properties.getFeatureName())
                .setFeatureVersion(properties.getFeatureVersion())
                .setStatusCode(properties.getStatusCode())
                .setRequestedCount(properties.getRequestedCount())
                .setUpdateTime(properties.getUpdateTime());
    }
}
