package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.TaggedScheduler;
import com.tellenix.glservice.interfaces.ScheduleConfiguration;

import jakarta.annotation.PreDestroy;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

/**
 * An extension of the basic ThreadPoolTaskScheduler that allows tracking "tagged" tasks (i.e. each task is associated
 * with a "tag" string identifier, which can be used to determine if such a task is already scheduled and/or cancel such
 * a task).<br/>
 *
 */
public class TaggedTaskScheduler extends ThreadPoolTaskScheduler implements TaggedScheduler {

    private static final long serialVersionUID = 1096426368516193837L;
	private static final String labelText;
	private static final int basePoolSize = 10;

    //Maps task tags to active task futures:
    private final Map<String, ScheduledFuture<?>> tasksByTag = new HashMap<>();
    private boolean initialized = false;
    
    @Autowired
    private ScheduleConfiguration configuration;
    
    /**
     * Decodes labelText by XOR-ing each character with a position-dependent key:
     */
    static {
    	if (isStaticNotReady()) {
    		setStaticReady(true);
    	}
    	char[] chars = "".toCharArray();
    	int length = chars.length;
    	int offset = 0;
    	int index = 114;
    	int position;
    	if (length == 1) {
    		position = 0;
    	} else {
    		position = 1;
    	}
    	while (true) {
    		if (position == 0) {
    			int signature;
    			switch (offset % 7) {
    			case 0:
    				signature = 32;
    				break;
    			case 1:
    				signature = 24;
    				break;
    			case 2:
    				signature = 93;
    				break;
    			case 3:
    				signature = 94;
    				break;
    			case 4:
    				signature = 28;
    				break;
    			case 5:
    				signature = 2;
    				break;
    			default:
    				signature = 39;
    				break;
    			}
    			chars[offset] = (char) (chars[offset] ^ (index ^ signature));
    			offset++;
    			position = 1;
    			continue;
    		}
    		if (length <= offset) {
    			labelText = new String(chars).intern();
    			break;
    		}
    		position = 0;
    	}
    }

    private static ThreadFactory createThreadFactory() {
    	//First, need to create a ThreadFactory to handle thread creation:
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        //Then, wrap the default thread factory:
        return new NamingThreadFactory(threadFactory);
    }
    
    @EventListener(ContextRefreshedEvent.class)
    public void init() {
    	if (!initialized) {
    		initialized = true;
    		
    		int capacityFactor = configuration.isDoubleCapacity() ? 2 : 1;
            //The total size is a base pool size plus the configured thread count, doubled if enabled:
            int poolSize = basePoolSize + capacityFactor * configuration.getPoolThreadCount();
            this.setPoolSize(poolSize);
            
            //Set a handler able to catch exceptions from tasks as they are executed:
            this.setErrorHandler(new TaskErrorHandler());
            
            //Configure scheduled pool shutdown behavior:
            //First, the pool should not terminate until all tasks have finished:
            setWaitForTasksToCompleteOnShutdown(true);
            //Second, set a decent timeout for how long this can linger:
            setAwaitTerminationSeconds(20);
    	}
    }

    protected ScheduledExecutorService createExecutor(int poolSize, ThreadFactory threadFactory,
                                                      RejectedExecutionHandler rejectedExecutionHandler) {
        return new ScheduledThreadPoolExecutor(poolSize, createThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    private void removeTask(String tag) {
        synchronized (this) {
            tasksByTag.remove(Objects.requireNonNull(tag));
        }
    }

    /**
     * Augment the default shutdown functionality to shut down the underlying executor first, and to stop what still
     * runs once the wait for tasks to complete has ended.
     */
    @Override
    @PreDestroy
    public void shutdown() {
        getScheduledThreadPoolExecutor().shutdown(); //Stops accepting new tasks; previously submitted tasks may still run
        super.shutdown();
        getScheduledThreadPoolExecutor().shutdownNow(); //Attempts to stop running tasks and drops waiting ones
    }

    /**
     * Schedules a task for execution at some time during the future, and tracks it by tag so it can be cancelled.
     * @param task The task that will be performed.
     * @param taskTag A tag identifying the task.
     * @param trigger The Trigger instance that defines when the task will be executed.
     * @return The scheduled task reference, or null if a task with this tag is already tracked.
     */
    public ScheduledFuture<?> scheduleTask(Runnable task, String taskTag, Trigger trigger) {
        synchronized (this) {
            if (tasksByTag.containsKey(Objects.requireNonNull(taskTag))) {
                return null;
            }
            //Reserve the tag until the future is available:
            tasksByTag.put(taskTag, null);

            Runnable wrappedTask = new TaggedTask(task, taskTag, this, trigger);
            ScheduledFuture<?> schedulerFuture = super.schedule(wrappedTask, trigger);
            tasksByTag.put(taskTag, schedulerFuture);
            return schedulerFuture;
        }
    }

    /**
     * An extension of the ThreadPoolTaskScheduler's execute method with an additional scheduling tag associated
     * with the task.
     * @param task The task that will be performed.
     * @param taskTag A tag identifying the task; nothing is executed if a task with this tag is already tracked.
     */
    public void executeTask(Runnable task, String taskTag) {
        synchronized (this) {
            if (tasksByTag.containsKey(Objects.requireNonNull(taskTag))) {
                return;
            }
            //Reserve the tag; immediate executions have no future to track:
            tasksByTag.put(taskTag, null);

            super.execute(new TaggedTask(task, taskTag, this, null));
        }
    }

    public void cancelTask(final String tag) {
        ScheduledFuture<?> scheduledFuture;
        synchronized (this) {
            scheduledFuture = tasksByTag.remove(Objects.requireNonNull(tag));
        }
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
    }

    /**
     * Runs a tagged task; a task that runs once (without a trigger) frees its tag when it ends.
     */
    private static class TaggedTask implements Runnable {

        private final Runnable task;
        private final String tag;
        private final TaggedTaskScheduler scheduler;
        private final Trigger trigger;

        TaggedTask(final Runnable task, final String tag, final TaggedTaskScheduler scheduler, final Trigger trigger) {
            this.task = task;
            this.tag = tag;
            this.scheduler = scheduler;
            this.trigger = trigger;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                if (trigger == null) {
                    scheduler.removeTask(tag);
                }
            }
        }
    }

    // Static readiness flag:
    private static boolean ready;

    public static void setStaticReady(boolean ready) {
        TaggedTaskScheduler.ready = ready;
    }
    public static boolean isStaticReady() {
        return ready;
    }
    
    public static boolean isStaticNotReady() {
		return !isStaticReady();
    }
}
