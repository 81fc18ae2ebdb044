/*
 * Declares the two ways to test a persisted feature against a checkout: checkout takes the full
 * request, a match tracker and the instance, and may throw FlxException; checkoutRequest takes the
 * raw request dictionary, version and license script directly.
 */
package com.tellenix.glservice.interfaces;

import com.tellenix.glservice.CheckoutFeatureTuple;
import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.types.LicenseScript;
import com.tellenix.lm.FlxException;
import com.tellenix.lm.binary.Dictionary;

/**
 * Decides whether a feature serves a checkout request, and at what priority.
 */
public interface CheckoutService {

    CheckoutFeatureTuple checkout(CheckoutRequest req, GlsFeature glsFeature, MatchTracker match,
                                  GlsServerInstance serverInstance) throws FlxException;

    CheckoutFeatureTuple checkoutRequest(Dictionary requestDictionary, GlsFeature glsFeature,
                                         GlsServerInstance instance, String version, LicenseScript licScript);
}
