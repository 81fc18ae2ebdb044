/*
 * Keeps name, version and count under the matching FEATURE_* names of the inherited enum-keyed
 * map, so each getter reads back what its setter put.
 */
package com.tellenix.lm.binary;

import com.tellenix.lm.SharedConstants;

/**
 * A feature as the library sees it: its name, version and count in the inherited property map.
 */
public class Feature extends Record.PropertyMap
{
    private static final long serialVersionUID = 1L;

    public String getName()
    {
        return (String) get(SharedConstants.PropName.FEATURE_NAME);
    }

    public void setName(final String name)
    {
        put(SharedConstants.PropName.FEATURE_NAME, name);
    }

    public String getVersion()
    {
        return (String) get(SharedConstants.PropName.FEATURE_VERSION);
    }

    public void setVersion(final String version)
    {
        put(SharedConstants.PropName.FEATURE_VERSION, version);
    }

    public long getCount()
    {
        Object count = get(SharedConstants.PropName.FEATURE_COUNT);
        // Gives 0 when no count is kept or the value is not a Long, for instance an Integer put
        // straight into the map; setCount boxes to Long, so its value reads back unchanged.
        return count instanceof Long ? (Long) count : 0L;
    }

    public void setCount(final long count)
    {
        put(SharedConstants.PropName.FEATURE_COUNT, count);
    }
}
