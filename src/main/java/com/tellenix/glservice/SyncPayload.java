/*
 * Holds the fields of one vendor's sync request and renders them as JSON through one shared
 * Jackson mapper that reads the private fields directly. A caller constructs it with the vendor,
 * fills it through the setters (VendorBuilder declares the same setters in chaining form), and
 * takes toString() as the JSON. Every field, signature included, is written, so the text before
 * and after setSignature differs.
 */
package com.tellenix.glservice;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellenix.lm.binary.Timestamp;

/**
 * The payload that carries a client's sync request for a vendor. Its JSON, given by
 * {@link #toString()}, is what is signed and sent.
 */
public class SyncPayload {

    /**
     * Field visibility ANY lets Jackson serialize every private field even though most have only
     * setters; without it only signature, which has a public getter, would be written. The mapper
     * is configured once at class load and shared by all instances.
     */
    private static final ObjectMapper MAPPER =
            new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    /**
     * Set only by the constructor; it has no accessor and reaches the JSON through the field
     * visibility above.
     */
    private final String vendor;
    private String identityName;
    private String tenantId;
    private int interval;
    private int secondaryInterval;
    private Timestamp lastMessagePublishedTime;
    private HostIdentity sourceId;
    private HostIdentity targetId;
    private boolean server;
    /**
     * Jackson writes byte arrays, here and in signature, as Base64 strings; a null array is
     * written as null.
     */
    private byte[] uuid;
    private RequestData client;
    private byte[] signature;

    public SyncPayload(final String vendor) {
        this.vendor = vendor;
    }

    public void setIdentityName(final String identityName) {
        this.identityName = identityName;
    }

    public void setTenantId(final String tenantId) {
        this.tenantId = tenantId;
    }

    public void setInterval(final int interval) {
        this.interval = interval;
    }

    public void setSecondaryInterval(final int secondaryInterval) {
        this.secondaryInterval = secondaryInterval;
    }

    public void setLastMessagePublishedTime(final Timestamp lastMessagePublishedTime) {
        this.lastMessagePublishedTime = lastMessagePublishedTime;
    }

    public void setSourceId(final HostIdentity sourceId) {
        this.sourceId = sourceId;
    }

    public void setTargetId(final HostIdentity targetId) {
        this.targetId = targetId;
    }

    public void setServer(final boolean server) {
        this.server = server;
    }

    public void setUuid(final byte[] uuid) {
        this.uuid = uuid;
    }

    public void setClient(final RequestData client) {
        this.client = client;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(final byte[] signature) {
        this.signature = signature;
    }

    /**
     * @return the payload as JSON
     */
    @Override
    public String toString() {
        // Fields left unset appear in the JSON with their defaults: null for objects, 0 for the
        // intervals, false for server.
        try {
            return MAPPER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            // Wraps Jackson's checked exception in an unchecked one so toString keeps its
            // signature; a field value Jackson cannot serialize fails here.
            throw new IllegalStateException(e);
        }
    }
}
