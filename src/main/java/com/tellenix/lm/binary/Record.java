package com.tellenix.lm.binary;

import com.tellenix.lm.SharedConstants;

import java.util.EnumMap;

/**
 * A binary record; its values are kept in a {@link PropertyMap}.
 */
public class Record
{
    /**
     * Values keyed by {@link SharedConstants.PropName}.
     */
    public static class PropertyMap extends EnumMap<SharedConstants.PropName, Object>
    {
        private static final long serialVersionUID = 1L;

        public PropertyMap()
        {
            super(SharedConstants.PropName.class);
        }

        public PropertyMap(final PropertyMap map)
        {
            super(map);
        }

        /**
         * @return the integer kept under the name, or 0 when the map has none
         */
        public int getIntValue(final SharedConstants.PropName name)
        {
            Object value = get(name);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        public void setIntValue(final SharedConstants.PropName name, final int value)
        {
            put(name, value);
        }
    }
}
