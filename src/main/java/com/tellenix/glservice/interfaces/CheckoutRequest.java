package com.tellenix.glservice.interfaces;

import com.tellenix.lm.binary.Dictionary;

/**
 * A request to check out a feature: its name, version and selector dictionary.
 */
public interface CheckoutRequest {

    Dictionary getDictionary();

    String getFeatureName();

    String getVersion();
}
