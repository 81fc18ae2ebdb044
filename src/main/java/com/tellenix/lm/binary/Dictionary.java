package com.tellenix.lm.binary;

import java.util.HashMap;
import java.util.Map;

/**
 * A dictionary of named values, such as the selectors of a request or of a feature.
 */
public class Dictionary extends HashMap<String, Object>
{
    private static final long serialVersionUID = 1L;

    public Dictionary()
    {
    }

    public Dictionary(final Map<String, ?> values)
    {
        super(values);
    }

    public boolean haveValue(final String key)
    {
        return get(key) != null;
    }

    /**
     * @return the value kept under the key as text, or null when there is none
     */
    public String getStringValue(final String key)
    {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
