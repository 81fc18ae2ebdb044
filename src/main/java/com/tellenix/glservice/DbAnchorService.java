/*
 * An interface that declares no methods for implementations to provide.
 */
package com.tellenix.glservice;

public interface DbAnchorService {
}
