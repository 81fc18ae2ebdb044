package com.tellenix.glservice.interfaces;

import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.types.LicenseScript;

/**
 * The configuration of a server instance.
 */
public interface ServerConfiguration {

    /**
     * @return the instance's license script, or null when it has neither script nor selector policy
     */
    LicenseScript getLicenseScript(GlsServerInstance instance);
}
