package com.tellenix.glservice.interfaces;

import java.util.concurrent.ScheduledFuture;

import org.springframework.scheduling.Trigger;

/**
 * Runs tasks tracked by a tag: one task a tag at a time.
 */
public interface TaggedScheduler {

    ScheduledFuture<?> scheduleTask(Runnable task, String taskTag, Trigger trigger);

    void executeTask(Runnable task, String taskTag);

    void cancelTask(String tag);
}
