/*
 * Holds a client's host id type and value as columns embedded in the owning entity's table; JPA
 * needs the protected no-argument constructor, and callers use the two-argument one.
 */
package com.tellenix.glservice.entities;

import com.tellenix.glservice.interfaces.persistence.GlsHostid;

import jakarta.persistence.Embeddable;

/**
 * The host id of a client.
 */
@Embeddable
public class GlsHostidEntity implements GlsHostid {

    private String hostidType;

    private String hostidValue;

    protected GlsHostidEntity() {
    }

    public GlsHostidEntity(final String hostidType, final String hostidValue) {
        this.hostidType = hostidType;
        this.hostidValue = hostidValue;
    }

    @Override
    public String getType() {
        return hostidType;
    }

    @Override
    public String getValue() {
        return hostidValue;
    }
}
