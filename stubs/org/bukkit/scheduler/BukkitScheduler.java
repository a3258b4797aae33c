// Stand-in for Bukkit's BukkitScheduler: runs a task after a delay in ticks, 20 to the second.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
	
	void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay);
}
