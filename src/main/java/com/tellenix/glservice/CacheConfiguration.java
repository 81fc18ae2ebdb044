package com.tellenix.glservice;

/**
 * Holds the logger that the service's caches report their removals to.
 */
public class CacheConfiguration {

    public static final FormatLogger a = FormatLogger.getLogger(CacheConfiguration.class);
}
