/*
 * Declares the getter-only view of a persisted client that GlsClientEntity implements: its ids,
 * host ids, update time, request flag, and its usage and denied-request lists.
 */
package com.tellenix.glservice.interfaces.persistence;

import com.tellenix.lm.binary.Timestamp;

import java.util.List;

/**
 * A persisted client of a server instance.
 */
public interface GlsClient {

    String getClientId();

    Timestamp getUpdateTime();

    String getCollectedHostIds();

    GlsHostid getHostid();

    String getAcquisitionId();

    boolean isIncrementalRequest();

    List<GlsUsage> getUsages();

    List<GlsDeniedRequest> getDeniedRequests();
}
