/*
 * Debounces tasks per key on one background scheduler thread. Each call schedules the task, stores
 * its Future under the key, and cancels with interruption the Future it replaced. Calls for one
 * key at 0 and 100 ms with a 300 ms delay run only the second task, at 400 ms.
 */
package com.dalriro.health.app.utils.debounce;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyDebouncer {
    private final ConcurrentHashMap<Object, Future<?>> pendingTasks = new ConcurrentHashMap<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void scheduleDebounced(Object key, Runnable task, long delay, TimeUnit unit) {
        // The one-slot array lets the task find its own Future. Locking on it makes the finally
        // block wait until self[0] is set, even if the task starts before schedule returns.
        final Future<?>[] self = new Future<?>[1];
        Future<?> existingTask;
        synchronized (self) {
            self[0] = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        // Removes only this task's own entry, so a newer entry for the key stays.
                        synchronized (self) {
                            pendingTasks.remove(key, self[0]);
                        }
                    }
                }
            }, delay, unit);
            existingTask = pendingTasks.put(key, self[0]);
        }
        if (existingTask != null) {
            existingTask.cancel(true);
        }
    }
}
