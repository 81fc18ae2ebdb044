/*
 * Declares a SyncThrottle implementation with no fields or methods of its own.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.SyncThrottle;

public class UllsSyncThrottle implements SyncThrottle {
}
