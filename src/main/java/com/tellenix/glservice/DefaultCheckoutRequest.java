/*
 * Holds the feature name, version and dictionary of a checkout request, all fixed at construction.
 * They are returned through the CheckoutRequest getters.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.CheckoutRequest;
import com.tellenix.lm.binary.Dictionary;

public class DefaultCheckoutRequest implements CheckoutRequest {

    private final String featureName;
    private final String version;
    private final Dictionary dictionary;

    /**
     * Stores each argument as given and checks none for null. The dictionary reference itself is
     * kept, not a copy.
     */
    public DefaultCheckoutRequest(final String featureName, final String version, final Dictionary dictionary) {
        this.featureName = featureName;
        this.version = version;
        this.dictionary = dictionary;
    }

    @Override
    public Dictionary getDictionary() {
        return dictionary;
    }

    @Override
    public String getFeatureName() {
        return featureName;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
