/*
 * Supplies a MessageSigner for the rabbitmq profile whose sign method does nothing, so payloads
 * pass through without a signature and the instance is never read.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.MessageSigner;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;

import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Profile("rabbitmq")
@Component
public class DefaultJsonMessageSigner implements MessageSigner {

    @Override
    public void sign(SyncPayload jsonsync, GlsServerInstance instance) {
    }

}
