package com.tellenix.glservice.interfaces;

/**
 * The persisted configuration of the service: of its server instances and of its scheduler.
 */
public interface PersistedConfiguration extends ServerConfiguration, ScheduleConfiguration {
}
