package com.tellenix.glservice;

/**
 * Thrown when a license script returns what is not a checkout result.
 */
public class CheckoutScriptException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CheckoutScriptException(final String message) {
        super(message);
    }
}
