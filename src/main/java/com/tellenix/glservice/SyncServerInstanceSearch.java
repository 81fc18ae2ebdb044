/*
 * Declares an interface with no methods, implemented by SyncServerInstanceSearchUlls.
 */
package com.tellenix.glservice;

public interface SyncServerInstanceSearch {
}
