/*
 * Each code carries a fixed numeric id of its own.
 */
package com.tellenix.glservice.types;

/**
 * Why a request was denied.
 */
public enum DeniedStatusCode {
    FEATURE_NOT_FOUND(1),
    INSUFFICIENT_COUNT(2);

    /**
     * Set explicitly, not taken from the ordinal: FEATURE_NOT_FOUND has ordinal 0 but id 1.
     */
    private final int id;

    DeniedStatusCode(final int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
