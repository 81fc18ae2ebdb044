/*
 * Implements SyncMessage without declaring any member of its own.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.SyncMessage;

public class JsonSyncMessageImpl implements SyncMessage {
}
