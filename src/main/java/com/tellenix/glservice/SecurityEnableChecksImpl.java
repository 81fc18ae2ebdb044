/*
 * Declares a SecurityEnableChecks implementation with no fields or methods of its own.
 */
package com.tellenix.glservice;

public class SecurityEnableChecksImpl implements SecurityEnableChecks {
}
