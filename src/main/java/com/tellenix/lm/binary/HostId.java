package com.tellenix.lm.binary;

/**
 * A host id: its type and its value.
 */
public class HostId
{
    private final String type;
    private final String value;

    public HostId(final String type, final String value)
    {
        this.type = type;
        this.value = value;
    }

    public String getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }
}
