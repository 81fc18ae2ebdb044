/*
 * Makes a SyncRequestBuilder and fills it from the arguments through one chain of setters.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsClient;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.lm.binary.HostId;
import com.tellenix.lm.binary.Timestamp;

public class ClientBuilderImpl implements ClientBuilder {

    @Override
    public RequestBuilder createRequestBuilder(final GlsServerInstance instance, final HostId serverHostId,
                                               final Timestamp lastUpdateTs, final GlsClient client,
                                               final String ownerId) {
        // Sets five values and no others: last update time, server host id, owner id, the instance
        // id as the request id, and client id. Both instance and client are dereferenced here, so
        // a null for either throws NullPointerException.
        return new SyncRequestBuilder().setLastUpdateTime(lastUpdateTs)
                .setServerHostId(serverHostId)
                .setOwnerId(ownerId)
                .setId(instance.getServerInstanceId())
                .setClientId(client.getClientId());
    }
}
