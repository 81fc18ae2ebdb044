/*
 * Wraps another ThreadFactory. It lets that factory create each thread, then renames the thread
 * with a shared prefix and a counter.
 */
package com.tellenix.glservice;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads that the wrapped factory makes: <code>tagged-task-1</code>, <code>tagged-task-2</code>, ...
 */
public class NamingThreadFactory implements ThreadFactory {

    private static final String NAME_PREFIX = "tagged-task-";

    private final ThreadFactory threadFactory;
    /**
     * Starts at zero and is incremented before use, so the first thread gets 1. Being atomic, it
     * gives distinct numbers when threads are created concurrently.
     */
    private final AtomicInteger threadCount = new AtomicInteger();

    public NamingThreadFactory(final ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = threadFactory.newThread(runnable);
        // Overwrites any name that the wrapped factory gave the thread.
        thread.setName(NAME_PREFIX + threadCount.incrementAndGet());
        return thread;
    }
}
