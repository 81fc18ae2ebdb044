package com.tellenix.glservice;

import java.text.MessageFormat;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A logger for a class over SLF4J: policy messages go to debug, traces to trace; the
 * <code>fmt</code> forms fill a {@link MessageFormat} pattern with their arguments.
 */
public final class FormatLogger {

    private final Logger logger;

    private FormatLogger(final Logger logger) {
        this.logger = logger;
    }

    public static FormatLogger getLogger(final Class<?> type) {
        return new FormatLogger(LoggerFactory.getLogger(type));
    }

    /**
     * @return the pattern for a message
     */
    public static String toKey(final String message) {
        return message;
    }

    public boolean isPolicyEnabled() {
        return logger.isDebugEnabled();
    }

    public void policy(final String message) {
        logger.debug(message);
    }

    public void fmtPolicy(final String pattern, final Object[] arguments) {
        if (logger.isDebugEnabled()) {
            logger.debug(MessageFormat.format(pattern, arguments));
        }
    }

    public void fmtPolicy(final Supplier<String> message) {
        if (logger.isDebugEnabled()) {
            logger.debug(message.get());
        }
    }

    public void fmtTrace(final String pattern, final Object[] arguments) {
        if (logger.isTraceEnabled()) {
            logger.trace(MessageFormat.format(pattern, arguments));
        }
    }
}
