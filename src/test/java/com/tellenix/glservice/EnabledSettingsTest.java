package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest(properties = {"database.backup.task.enabled=true", "scheduler.double.capacity=true"})
@ActiveProfiles("lls")
class EnabledSettingsTest {

    @Autowired
    private ApplicationContext context;

    @Autowired
    private TaggedTaskScheduler scheduler;

    @Test
    void registersTheBackupTaskAndDoublesTheAddedThreads() {
        assertThat(context.getBean("backupScheduledTask")).isInstanceOf(DatabaseBackupScheduledTask.class);
        assertThat(scheduler.getScheduledThreadPoolExecutor().getCorePoolSize()).isEqualTo(10 + 2 * 4);
    }
}
