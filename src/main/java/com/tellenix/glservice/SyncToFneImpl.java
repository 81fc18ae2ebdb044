/*
 * Declares a SyncToFne implementation with no fields or methods of its own.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.SyncToFne;

public class SyncToFneImpl implements SyncToFne {
}
