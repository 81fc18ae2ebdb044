/*
 * Embedded into the table of its owning entity; either the script or the policy may be null.
 */
package com.tellenix.glservice.types;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

/**
 * The MVEL license script of a server instance and its selector policy.
 */
@Embeddable
public class LicenseScript {

    /**
     * Caps the script column at 8192 characters.
     */
    private static final int MAX_SCRIPT_LENGTH = 8192;

    @Column(length = MAX_SCRIPT_LENGTH)
    private String script;

    private String selectorPolicy;

    /**
     * JPA needs a no-argument constructor to build the embeddable when loading it.
     */
    protected LicenseScript() {
    }

    public LicenseScript(final String script, final String selectorPolicy) {
        this.script = script;
        this.selectorPolicy = selectorPolicy;
    }

    public String getScript() {
        return script;
    }

    public String getSelectorPolicy() {
        return selectorPolicy;
    }
}
