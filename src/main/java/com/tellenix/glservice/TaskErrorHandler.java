/*
 * Logs the throwable of a failed scheduled task at error level, stack trace included, and does not
 * rethrow it.
 */
package com.tellenix.glservice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ErrorHandler;

/**
 * Logs the exception of a scheduled task.
 */
public class TaskErrorHandler implements ErrorHandler {

    private static final Logger logger = LoggerFactory.getLogger(TaskErrorHandler.class);

    @Override
    public void handleError(final Throwable throwable) {
        logger.error("Scheduled task failed", throwable);
    }
}
