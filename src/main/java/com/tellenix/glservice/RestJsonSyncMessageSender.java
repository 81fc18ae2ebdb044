/*
 * Declares a JsonSyncMessageSender implementation with no fields or methods of its own.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.JsonSyncMessageSender;

public class RestJsonSyncMessageSender implements JsonSyncMessageSender {
}
