// Stand-in for the Bukkit API, which no registry here serves: tasks that run on counted server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextTick;

		Task(int id, Plugin plugin, Runnable runnable, long nextTick, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return scheduleSyncDelayedTask(plugin, task, 0);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	/**
	 * A task with no delay runs on the next tick; a repeating one then every period ticks. A period
	 * below one runs it once.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++lastId, plugin, task, currentTick + Math.max(1, delay), period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/**
	 * Lets one tick pass, running each task that is due and still scheduled.
	 */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.nextTick > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period < 1) {
				tasks.remove(task);
			} else {
				task.nextTick = currentTick + task.period;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.WARNING, "Task #" + task.id + " generated an exception", e);
			}
		}
	}
}
