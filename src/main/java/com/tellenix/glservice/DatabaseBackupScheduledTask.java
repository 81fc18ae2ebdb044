/*
 * A class with no members, so instances hold no state.
 */
package com.tellenix.glservice;

public class DatabaseBackupScheduledTask {
}
