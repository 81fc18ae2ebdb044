package com.tellenix.glservice.dbservice;

import com.tellenix.glservice.interfaces.PersistedConfiguration;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.types.LicenseScript;

import org.springframework.beans.factory.annotation.Value;

/**
 * The persisted configuration of a locally deployed service: the license script persisted with
 * each server instance, and the scheduler settings of <code>application.properties</code>.
 */
public class LocallyDeployedPersistedConfiguration implements PersistedConfiguration {

    @Value("${scheduler.pool.thread.count}")
    private int poolThreadCount;

    @Value("${scheduler.double.capacity}")
    private boolean doubleCapacity;

    @Override
    public LicenseScript getLicenseScript(final GlsServerInstance instance) {
        return instance.getLicenseScript();
    }

    @Override
    public boolean isDoubleCapacity() {
        return doubleCapacity;
    }

    @Override
    public int getPoolThreadCount() {
        return poolThreadCount;
    }
}
