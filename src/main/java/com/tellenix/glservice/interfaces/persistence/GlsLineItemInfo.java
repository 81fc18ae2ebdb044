/*
 * A line item of a persisted feature; the type declares no members.
 */
package com.tellenix.glservice.interfaces.persistence;

public interface GlsLineItemInfo {
}
