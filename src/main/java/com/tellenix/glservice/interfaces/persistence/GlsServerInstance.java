package com.tellenix.glservice.interfaces.persistence;

import com.tellenix.glservice.types.LicenseScript;
import com.tellenix.lm.SharedConstants;

/**
 * A persisted server instance.
 */
public interface GlsServerInstance {

    String getServerInstanceId();

    SharedConstants.PropTimeUnits getSyncTimeUnit();

    /**
     * @return the license script and selector policy, or null when the instance has neither
     */
    LicenseScript getLicenseScript();
}
