package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.scheduling.support.PeriodicTrigger;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("lls")
class TaggedTaskSchedulerTest {

    @Autowired
    private TaggedTaskScheduler scheduler;

    private static boolean waitFor(final BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @Test
    void runsATaggedTaskOnANamedThread() throws Exception {
        assertThat(scheduler.getScheduledThreadPoolExecutor().getCorePoolSize()).isEqualTo(10 + 4);

        CountDownLatch release = new CountDownLatch(1);
        AtomicReference<String> threadName = new AtomicReference<>();
        AtomicInteger runs = new AtomicInteger();
        scheduler.executeTask(() -> {
            threadName.set(Thread.currentThread().getName());
            runs.incrementAndGet();
            awaitQuietly(release);
        }, "once");
        assertThat(waitFor(() -> runs.get() == 1)).isTrue();
        assertThat(threadName.get()).startsWith("tagged-task-");

        scheduler.executeTask(runs::incrementAndGet, "once");
        Thread.sleep(200);
        assertThat(runs.get()).isEqualTo(1);

        release.countDown();
        assertThat(waitFor(() -> {
            scheduler.executeTask(runs::incrementAndGet, "once");
            return runs.get() > 1;
        })).isTrue();
    }

    @Test
    void aScheduledTagRunsRepeatedlyUntilCancelled() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        PeriodicTrigger trigger = new PeriodicTrigger(Duration.ofMillis(20));
        assertThat((Object) scheduler.scheduleTask(runs::incrementAndGet, "periodic", trigger)).isNotNull();
        assertThat((Object) scheduler.scheduleTask(runs::incrementAndGet, "periodic", trigger)).isNull();
        assertThat(waitFor(() -> runs.get() >= 3)).isTrue();

        scheduler.cancelTask("periodic");
        Thread.sleep(100);
        int afterCancel = runs.get();
        Thread.sleep(200);
        assertThat(runs.get()).isEqualTo(afterCancel);

        assertThat((Object) scheduler.scheduleTask(() -> { }, "periodic", trigger)).isNotNull();
        scheduler.cancelTask("periodic");
    }

    @Test
    void aFailingTaskIsLoggedAndOthersStillRun() throws Exception {
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        ((Logger) LoggerFactory.getLogger(TaskErrorHandler.class)).addAppender(appender);
        IllegalStateException failure = new IllegalStateException("task failed");

        scheduler.executeTask(() -> {
            throw failure;
        }, "failing");
        assertThat(waitFor(() -> !appender.list.isEmpty())).isTrue();
        assertThat(appender.list.get(0).getThrowableProxy().getMessage()).isEqualTo("task failed");

        CountDownLatch ran = new CountDownLatch(1);
        scheduler.executeTask(ran::countDown, "after-failure");
        assertThat(ran.await(5, TimeUnit.SECONDS)).isTrue();
    }

    private static void awaitQuietly(final CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
