package com.tellenix.glservice;

import com.tellenix.lm.binary.Timestamp;

class VendorBuilderImpl implements VendorBuilder
{
    private static final FormatLogger logger = FormatLogger.getLogger(VendorBuilderFactoryImpl.class);

    private final SyncPayload builder;


    public VendorBuilderImpl(final String vendor) {
        this.builder = new SyncPayload(vendor);
    }


    @Override
    public VendorBuilder setIdentityName(final String identityName) {
        builder.setIdentityName(identityName);
        return this;
    }

    @Override
    public VendorBuilder setTenantId(final String tenantId) {
        builder.setTenantId(tenantId);
        return this;
    }

    @Override
    public VendorBuilder setInterval(final int interval) {
        builder.setInterval(interval);
        return this;
    }

    @Override
    public VendorBuilder setLastMessagePublishedTime(final Timestamp lastMessagePublishedTime) {
        builder.setLastMessagePublishedTime(lastMessagePublishedTime);
        return this;
    }

    @Override
    public VendorBuilder setSecondaryInterval(final int interval) {
        builder.setSecondaryInterval(interval);
        return this;
    }

    @Override
    public VendorBuilder setSourceId(final HostIdentity sourceId) {
        builder.setSourceId(sourceId);
        return this;
    }

    @Override
    public VendorBuilder setTargetId(final HostIdentity targetId) {
        builder.setTargetId(targetId);
        return this;
    }


    public VendorBuilder setServer(final boolean isServer) {
        builder.setServer(isServer);
        return this;
    }

    @Override
    public VendorBuilder setUuid(final byte[] uuid) {
        builder.setUuid(uuid);
        return this;
    }

    @Override
    public VendorBuilder setClient(final RequestData client) {
        builder.setClient(client);
        return this;
    }


    @Override
    public SyncPayload getBuilder() {
        return builder;
    }


}
