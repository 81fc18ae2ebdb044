package com.tellenix.glservice;

/**
 * Holds the logger that the service's caches report their removals to.
 */
public class CacheConfiguration {

    public static final FormatLogger logger = FormatLogger.getLogger(CacheConfiguration.class);
}
