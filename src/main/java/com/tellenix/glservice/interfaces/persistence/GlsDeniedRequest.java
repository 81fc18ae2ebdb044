package com.tellenix.glservice.interfaces.persistence;

import com.tellenix.glservice.types.DeniedStatusCode;
import com.tellenix.lm.binary.Timestamp;

/**
 * A persisted request of a client that was denied.
 */
public interface GlsDeniedRequest {

    String getFeatureName();

    String getFeatureVersion();

    long getRequestedCount();

    DeniedStatusCode getStatusCode();

    String getTenantId();

    Timestamp getUpdateTime();
}
