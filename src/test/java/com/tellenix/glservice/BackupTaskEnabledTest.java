package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest(properties = "database.backup.task.enabled=true")
@ActiveProfiles("lls")
class BackupTaskEnabledTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void registersTheBackupTaskWhenEnabled() {
        assertThat(context.getBean("backupScheduledTask")).isInstanceOf(ad.class);
    }
}
