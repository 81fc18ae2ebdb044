/*
 * Keeps the raw value with its unit and converts to microseconds only when asked.
 */
package com.tellenix.lm.binary;

import com.tellenix.lm.SharedConstants.PropTimeUnits;

/**
 * A point in time, counted in seconds or in microseconds.
 */
public class Timestamp
{
    private static final long MICROS_PER_SECOND = 1000000L;

    private final long value;
    private final PropTimeUnits units;

    public Timestamp(final long value, final PropTimeUnits units)
    {
        this.value = value;
        this.units = units;
    }

    /**
     * A bare number is taken as seconds.
     */
    public Timestamp(final long seconds)
    {
        this(seconds, PropTimeUnits.SECONDS);
    }

    public PropTimeUnits getUnits()
    {
        return units;
    }

    public long getMicroseconds()
    {
        // Seconds are scaled by a million, e.g. 3 s gives 3,000,000; values beyond about 9.2
        // trillion seconds overflow the long.
        return units == PropTimeUnits.MICROSECONDS ? value : value * MICROS_PER_SECOND;
    }
}
