package com.tellenix.glservice.interfaces;

import com.tellenix.glservice.RequestData;
import com.tellenix.glservice.interfaces.persistence.GlsClient;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.lm.FlxException;
import com.tellenix.lm.binary.HostId;

/**
 * Turns a client's persisted usage into the request that syncs it.
 */
public interface FeatureSyncer {

    RequestData sync(GlsServerInstance instance, HostId serverHostId, GlsClient client) throws FlxException;
}
