package com.tellenix.glservice;

/**
 * Creates the record builder of a denied request.
 */
public interface DeniedRequestBuilder {

    FeatureRecordBuilder createRecord(DeniedRequestBuilder2 properties);
}
