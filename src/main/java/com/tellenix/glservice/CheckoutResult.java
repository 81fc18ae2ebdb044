package com.tellenix.glservice;

/**
 * What a license script may return: accept the feature, or reject it.
 */
public enum CheckoutResult {
    ACCEPT(1),
    REJECT(-1);

    private final int value;

    CheckoutResult(final int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
