package com.tellenix.glservice;

/**
 * Creates the record builder of a denied request.
 */
public interface DeniedRequestBuilder {

    DeniedRequestRecordBuilder createRecord(DeniedRequestProperties properties);
}
