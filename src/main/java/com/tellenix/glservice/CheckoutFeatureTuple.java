package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;

/**
 * A feature that serves a checkout, with its priority.
 */
public class CheckoutFeatureTuple {

    private final CheckoutGlsFeature checkoutFeature;

    public CheckoutFeatureTuple(final GlsFeature feature) {
        this.checkoutFeature = new CheckoutGlsFeature(feature);
    }

    public CheckoutGlsFeature getCheckoutFeature() {
        return checkoutFeature;
    }
}
