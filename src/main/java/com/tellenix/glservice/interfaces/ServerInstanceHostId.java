/*
 * Declares an interface with no methods, so implementing it requires no code.
 */
package com.tellenix.glservice.interfaces;

public interface ServerInstanceHostId {
}
