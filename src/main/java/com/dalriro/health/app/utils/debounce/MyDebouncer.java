package com.dalriro.health.app.utils.debounce;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Debounces per key: scheduling again for a key cancels that key's earlier pending task. All tasks
 * run one at a time on a single background thread.
 */
public class MyDebouncer {
    private final ConcurrentHashMap<Object, Future<?>> pendingTasks = new ConcurrentHashMap<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void scheduleDebounced(Object key, Runnable task, long delay, TimeUnit unit) {
        Future<?> existingTask = pendingTasks.put(key, executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Removes by key only, so a task that started just as it was replaced can
                    // remove the newer entry; the newer task still runs.
                    pendingTasks.remove(key);
                }
            }
        }, delay, unit));
        if (existingTask != null) {
            // Interrupts the older task if it has already started running.
            existingTask.cancel(true);
        }
    }
}
