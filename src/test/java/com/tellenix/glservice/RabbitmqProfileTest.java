package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.tellenix.glservice.interfaces.MessageSigner;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("rabbitmq")
class RabbitmqProfileTest {

    @Autowired
    @Qualifier("jsonSignerRabbit")
    private MessageSigner signer;

    @Autowired
    @Qualifier("jsonsyncmessagebuilder")
    private SyncMessageBuilder messageBuilder;

    @Test
    void leavesThePayloadUnsigned() throws Exception {
        SyncPayload payload = messageBuilder.createVendorBuilder("vendor-x").setTenantId("tenant-7").getPayload();
        String json = payload.toString();

        signer.sign(payload, null);

        assertThat(payload.getSignature()).isNull();
        assertThat(payload.toString()).isEqualTo(json);
    }
}
