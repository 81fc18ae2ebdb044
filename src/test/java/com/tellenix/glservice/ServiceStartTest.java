package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.tellenix.glservice.interfaces.CheckoutService;
import com.tellenix.glservice.interfaces.DbService;
import com.tellenix.glservice.interfaces.PersistedConfiguration;
import com.tellenix.glservice.interfaces.MessageSigner;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("lls")
class ServiceStartTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void startsWithTheBeansOfBothConfigurations() {
        for (String name : new String[] {"serverHostids", "vmInfoBean", "reslock", "dbanchorservice",
                "dbbindingservice", "lochostid", "PersistedConfiguration", "synclls", "synctofne", "syncThrottle",
                "securityEnableChecks", "instanceMutex", "lastServerTimeUpdateTimer", "jsonsynctimer",
                "jsonclientbuilder", "jsonfeaturebuilder", "jsonsyncmessagebuilder", "jsonclientconversion",
                "jsondeniedrequestbuilder", "jsonSignerLls", "jsonMessageSenderRest", "taskScheduler"}) {
            assertThat(context.containsBean(name)).as(name).isTrue();
        }
        assertThat(context.getBean(CheckoutService.class)).isInstanceOf(DefaultCheckoutService.class);
        assertThat(context.getBean(DbService.class)).isNotNull();
        assertThat(context.getBean(PersistedConfiguration.class)).isNotNull();
        assertThat(context.getBean("jsonSignerLls", MessageSigner.class)).isInstanceOf(JsonSyncMessageSigner.class);
        assertThat(context.containsBean("jsonSignerRabbit")).isFalse();
        assertThat(context.containsBean("backupScheduledTask")).isFalse();
    }
}
