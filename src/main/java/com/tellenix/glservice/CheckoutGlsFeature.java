package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;

/**
 * The feature that a license script sees, and the priority that it is given.
 */
public class CheckoutGlsFeature {

    private final GlsFeature glsFeature;
    private int priority;

    public CheckoutGlsFeature(final GlsFeature glsFeature) {
        this.glsFeature = glsFeature;
    }

    public GlsFeature getGlsFeature() {
        return glsFeature;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }
}
