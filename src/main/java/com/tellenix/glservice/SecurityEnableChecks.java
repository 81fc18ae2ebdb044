/*
 * Declares an interface with no methods, implemented by SecurityEnableChecksImpl.
 */
package com.tellenix.glservice;

public interface SecurityEnableChecks {
}
