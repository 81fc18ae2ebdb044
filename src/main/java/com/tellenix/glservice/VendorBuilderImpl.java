/*
 * Fills one SyncPayload for a given vendor through chained setters that each write into the
 * payload and return the builder. The vendor is fixed at construction, and
 * VendorBuilderFactoryImpl sets the server flag before handing the builder out. getPayload returns
 * the assembled payload.
 */
package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

class VendorBuilderImpl implements VendorBuilder
{
    private static final FormatLogger logger = FormatLogger.getLogger(VendorBuilderFactoryImpl.class);

    /**
     * Created once in the constructor and never replaced, so every setter writes into the same
     * payload.
     */
    private final SyncPayload payload;


    public VendorBuilderImpl(final String vendor) {
        // The vendor is given only here; no setter changes it later.
        this.payload = new SyncPayload(vendor);
    }


    @Override
    public VendorBuilder setIdentityName(final String identityName) {
        payload.setIdentityName(identityName);
        return this;
    }

    @Override
    public VendorBuilder setTenantId(final String tenantId) {
        payload.setTenantId(tenantId);
        return this;
    }

    @Override
    public VendorBuilder setInterval(final int interval) {
        payload.setInterval(interval);
        return this;
    }

    @Override
    public VendorBuilder setLastMessagePublishedTime(final Timestamp lastMessagePublishedTime) {
        payload.setLastMessagePublishedTime(lastMessagePublishedTime);
        return this;
    }

    @Override
    public VendorBuilder setSecondaryInterval(final int interval) {
        payload.setSecondaryInterval(interval);
        return this;
    }

    @Override
    public VendorBuilder setSourceId(final HostIdentity sourceId) {
        payload.setSourceId(sourceId);
        return this;
    }

    @Override
    public VendorBuilder setTargetId(final HostIdentity targetId) {
        payload.setTargetId(targetId);
        return this;
    }


    /**
     * Not part of the interface's overridden set; the factory calls it directly on the concrete
     * type before returning the builder.
     */
    public VendorBuilder setServer(final boolean isServer) {
        payload.setServer(isServer);
        return this;
    }

    @Override
    public VendorBuilder setUuid(final byte[] uuid) {
        // The byte array reference is handed over as passed.
        payload.setUuid(uuid);
        return this;
    }

    @Override
    public VendorBuilder setClient(final RequestData client) {
        payload.setClient(client);
        return this;
    }


    @Override
    public SyncPayload getPayload() {
        // Returns the live payload, not a copy, so setters called afterwards still affect it.
        return payload;
    }


}
