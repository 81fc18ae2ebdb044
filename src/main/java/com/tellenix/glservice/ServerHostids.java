/*
 * Declares an interface with no methods, implemented by ServerHostidsImpl in the asc package.
 */
package com.tellenix.glservice;

public interface ServerHostids {
}
