package com.tellenix.glservice;

/**
 * Creates the builder of a vendor's sync payload.
 */
public interface SyncMessageBuilder {

    VendorBuilder createVendorBuilder(String vendor);
}
