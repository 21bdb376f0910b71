// Stand-in for the Bukkit API's scheduler: tasks run on the server's tick once their delay is up.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        final long dueTick;

        Task(Runnable runnable, long dueTick) {
            this.runnable = runnable;
            this.dueTick = dueTick;
        }
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, currentTick + Math.max(delay, 1)));
    }

    /** Passes one tick and runs the tasks that are then due, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<Task>();
        for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
            Task task = it.next();
            if (task.dueTick <= currentTick) {
                due.add(task);
                it.remove();
            }
        }
        for (Task task : due) {
            task.runnable.run();
        }
    }
}
