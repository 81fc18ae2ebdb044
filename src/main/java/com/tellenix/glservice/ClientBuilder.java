/*
 * Declares the one factory method that makes a sync's RequestBuilder from a server instance, the
 * server host id, a last update time, a client and an owner id.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsClient;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.lm.binary.HostId;
import com.tellenix.lm.binary.Timestamp;

/**
 * Creates the request builder of a client's sync.
 */
public interface ClientBuilder {

    RequestBuilder createRequestBuilder(GlsServerInstance instance, HostId serverHostId, Timestamp lastUpdateTs,
                                        GlsClient client, String ownerId);
}
