/*
 * Copies the values of a DeniedRequestProperties into a new DeniedRequestRecordBuilderImpl and
 * returns that builder. The builder's getRecord gives the filled record.
 */
package com.tellenix.glservice;

public class DeniedRequestBuilderImpl implements DeniedRequestBuilder
{
    @Override
    public DeniedRequestRecordBuilder createRecord(final DeniedRequestProperties properties) {
        // setFeatureName must stay first in the chain. It is declared only on
        // DeniedRequestRecordBuilderImpl, and every setter returns the DeniedRequestRecordBuilder
        // interface, which lacks that method.
        return new DeniedRequestRecordBuilderImpl()
                .setFeatureName(properties.getFeatureName())
                .setFeatureVersion(properties.getFeatureVersion())
                .setStatusCode(properties.getStatusCode())
                .setRequestedCount(properties.getRequestedCount())
                .setUpdateTime(properties.getUpdateTime());
    }
}
