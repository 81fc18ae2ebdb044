package com.tellenix.glservice.interfaces;

/**
 * The settings that size the task scheduler's pool.
 */
public interface ScheduleConfiguration {

    boolean isDoubleCapacity();

    int getPoolThreadCount();
}
