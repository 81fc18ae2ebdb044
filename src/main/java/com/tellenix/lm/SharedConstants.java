package com.tellenix.lm;

/**
 * Constants shared by the library and the service.
 */
public final class SharedConstants
{
    private SharedConstants()
    {
    }

    /** The unit in which a timestamp counts. */
    public enum PropTimeUnits
    {
        SECONDS, MICROSECONDS
    }

    /** The names under which a property map keeps its values. */
    public enum PropName
    {
        FNE_VERSION_MAJOR, FNE_VERSION_MINOR, FNE_VERSION_MAINT, FEATURE_NAME, FEATURE_VERSION, FEATURE_COUNT
    }

    public enum RequestOperation
    {
    }

    public enum MachineType
    {
    }

    public enum PropServedStatus
    {
    }
}
