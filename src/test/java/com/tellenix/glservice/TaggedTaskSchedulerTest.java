/*
 * Spring Boot tests for TaggedTaskScheduler under the "lls" profile, checking that while a task is
 * running or scheduled under a tag, another submission with that tag is not run until the task
 * ends or cancelTask frees the tag. Most tests share the injected bean, so each uses its own tag
 * and cancels periodic tags before returning. Tasks run on pool threads, so results are polled
 * with waitFor.
 */
package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.support.PeriodicTrigger;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("lls")
class TaggedTaskSchedulerTest {

    @Autowired
    private TaggedTaskScheduler scheduler;

    @Autowired
    private AutowireCapableBeanFactory beanFactory;

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds, then evaluates once more so a
     * condition met during the last sleep still counts.
     */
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
            // Holds the pool thread, and the "once" tag, until release is counted down; the
            // 10-second cap stops a failed test from pinning it forever.
            awaitQuietly(release);
        }, "once");
        assertThat(waitFor(() -> runs.get() == 1)).isTrue();
        assertThat(threadName.get()).startsWith("tagged-task-");

        // Same tag while the first run is blocked, so this should be dropped; the 200 ms sleep
        // gives it time to run if it were not.
        scheduler.executeTask(runs::incrementAndGet, "once");
        Thread.sleep(200);
        assertThat(runs.get()).isEqualTo(1);

        release.countDown();
        // Resubmits on each poll because the tag may be freed just after the blocked task returns;
        // an early submission is dropped and the next poll retries.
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
        // The null return is the only sign the duplicate was refused, since the run count cannot
        // show it.
        assertThat((Object) scheduler.scheduleTask(runs::incrementAndGet, "periodic", trigger)).isNull();
        assertThat(waitFor(() -> runs.get() >= 3)).isTrue();

        scheduler.cancelTask("periodic");
        // The first pause lets a run already in progress finish, so the comparison only catches
        // runs started after cancellation.
        Thread.sleep(100);
        int afterCancel = runs.get();
        Thread.sleep(200);
        assertThat(runs.get()).isEqualTo(afterCancel);

        assertThat((Object) scheduler.scheduleTask(() -> { }, "periodic", trigger)).isNotNull();
        scheduler.cancelTask("periodic");
    }

    @Test
    void aTagCancelledWhileItIsBeingScheduledIsFreed() throws Exception {
        Thread canceller = new Thread(() -> scheduler.cancelTask("cancelled"));
        AtomicBoolean reserved = new AtomicBoolean();
        // On its first evaluation only, guarded by compareAndSet, the trigger runs cancelTask on
        // another thread and waits up to 200 ms, so the cancel lands while scheduleTask is still
        // running.
        Trigger trigger = context -> {
            if (reserved.compareAndSet(false, true)) {
                canceller.start();
                try {
                    canceller.join(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return Instant.now().plusMillis(20);
        };
        assertThat((Object) scheduler.scheduleTask(() -> { }, "cancelled", trigger)).isNotNull();
        canceller.join();

        // Succeeding here shows the cancel that raced with scheduling still released the tag.
        assertThat((Object) scheduler.scheduleTask(() -> { }, "cancelled", new PeriodicTrigger(Duration.ofMillis(20))))
                .isNotNull();
        scheduler.cancelTask("cancelled");
    }

    @Test
    void shutdownLetsARunningTaskComplete() throws Exception {
        // A private instance, so its shutdown leaves the shared bean usable; it is wired, then
        // init and initialize are called in that order.
        TaggedTaskScheduler own = new TaggedTaskScheduler();
        beanFactory.autowireBean(own);
        own.init();
        own.initialize();
        CountDownLatch started = new CountDownLatch(1);
        AtomicBoolean completed = new AtomicBoolean();
        own.executeTask(() -> {
            started.countDown();
            try {
                Thread.sleep(300);
                completed.set(true);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "running");
        assertThat(started.await(5, TimeUnit.SECONDS)).isTrue();
        own.shutdown();
        // Read without waiting, so it passes only if shutdown blocked until the 300 ms task
        // finished.
        assertThat(completed.get()).isTrue();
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
        // A task under another tag must still run after the exception.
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
