package com.tellenix.lm;

import java.text.MessageFormat;

/**
 * The checked exception of the library: its message is a {@link MessageFormat} pattern
 * filled with the given arguments.
 */
public class FlxException extends Exception
{
    private static final long serialVersionUID = 1L;

    public FlxException(final String message, final Object[] arguments)
    {
        super(MessageFormat.format(message, arguments));
    }
}
