/*
 * Holds a three-part version number (major, minor, maintenance) as integer entries in the
 * inherited property map, each under its own shared property-name constant. The public constructor
 * writes fixed defaults for all three, while the protected one builds from an existing map through
 * the parent constructor.
 */
package com.tellenix.lm.binary;

import com.tellenix.lm.SharedConstants;

public class FneVersion extends Record.PropertyMap
{
    public FneVersion()
    {
        // Defaults go through the setters, so they land under the same keys the getters read.
        setMajorVersion(2024);
        setMinorVersion(11);
        setMaintenanceVersion(0);
    }

    protected FneVersion(Record.PropertyMap request)
    {
        // No defaults are written here, so any missing key reads as whatever getIntValue yields
        // for it.
        super(request);
    }

    /**
     * Get the major version
     * 
     * @return integer major version number
     */
    public int getMajorVersion()
    {
        return getIntValue(SharedConstants.PropName.FNE_VERSION_MAJOR);
    }

    /**
     * Set the major version
     * 
     * @param value integer major version number
     */
    public void setMajorVersion(int value)
    {
        setIntValue(SharedConstants.PropName.FNE_VERSION_MAJOR, value);
    }

    /**
     * Get the minor version
     * 
     * @return integer minor version number
     */
    public int getMinorVersion()
    {
        return getIntValue(SharedConstants.PropName.FNE_VERSION_MINOR);
    }

    /**
     * Set the minor version
     * 
     * @param value integer minor version number
     */
    public void setMinorVersion(int value)
    {
        setIntValue(SharedConstants.PropName.FNE_VERSION_MINOR, value);
    }

    /**
     * Get the maintenance version
     * 
     * @return integer maintenance version number
     */
    public int getMaintenanceVersion()
    {
        return getIntValue(SharedConstants.PropName.FNE_VERSION_MAINT);
    }

    /**
     * Set the maintenance version
     * 
     * @param value integer maintenance version number
     */
    public void setMaintenanceVersion(int value)
    {
        setIntValue(SharedConstants.PropName.FNE_VERSION_MAINT, value);
    }
}
