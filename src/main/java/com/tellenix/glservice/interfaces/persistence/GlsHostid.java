package com.tellenix.glservice.interfaces.persistence;

/**
 * A persisted host id.
 */
public interface GlsHostid {

    String getType();

    String getValue();
}
