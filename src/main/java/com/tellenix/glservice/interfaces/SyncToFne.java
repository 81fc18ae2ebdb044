/*
 * Declares an interface with no methods, implemented by SyncToFneImpl.
 */
package com.tellenix.glservice.interfaces;

public interface SyncToFne {
}
