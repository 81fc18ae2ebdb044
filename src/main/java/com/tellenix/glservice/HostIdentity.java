/*
 * Copies a type and a value at construction from either a HostId or a GlsHostid. Both are then
 * fixed.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsHostid;
import com.tellenix.lm.binary.HostId;

/**
 * The JSON entity of a host id: its type and value.
 */
public class HostIdentity {

    private final String type;
    private final String value;

    /**
     * Reads both values at once, so a null hostId throws NullPointerException in either
     * constructor.
     */
    public HostIdentity(final HostId hostId) {
        this.type = hostId.getType();
        this.value = hostId.getValue();
    }

    public HostIdentity(final GlsHostid hostId) {
        this.type = hostId.getType();
        this.value = hostId.getValue();
    }

    public String getValue() {
        return value;
    }
}
