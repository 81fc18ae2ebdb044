/*
 * Declares a chaining builder for a SyncPayload: each setter returns the builder so calls can be
 * chained, and getPayload yields the filled payload. SyncMessageBuilder creates one per vendor.
 */
package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

/**
 * Fills a {@link SyncPayload}.
 */
public interface VendorBuilder {

    VendorBuilder setIdentityName(String identityName);

    VendorBuilder setTenantId(String tenantId);

    VendorBuilder setInterval(int interval);

    VendorBuilder setLastMessagePublishedTime(Timestamp lastMessagePublishedTime);

    VendorBuilder setSecondaryInterval(int interval);

    VendorBuilder setSourceId(HostIdentity sourceId);

    VendorBuilder setTargetId(HostIdentity targetId);

    VendorBuilder setUuid(byte[] uuid);

    VendorBuilder setClient(RequestData client);

    SyncPayload getPayload();
}
