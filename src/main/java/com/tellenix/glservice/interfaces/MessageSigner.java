package com.tellenix.glservice.interfaces;

import com.tellenix.glservice.SyncPayload;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.lm.FlxException;

/**
 * Signs a sync payload for a server instance.
 */
public interface MessageSigner {

    void sign(SyncPayload payload, GlsServerInstance instance) throws FlxException;
}
