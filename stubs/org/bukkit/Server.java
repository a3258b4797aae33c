// Stand-in for a Minecraft server: runs plugin.yml's plugin for one world, one player and the console, on standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; here one class also serves as plugin manager and scheduler.
 */
public class Server implements PluginManager, BukkitScheduler {
	
	World world = new World("world");
	Player player = new Player("Steve", new Location(world, 0, 64, 0));
	CommandSender console = System.out::println;
	List<Listener> listeners = new ArrayList<>();
	Timer timer = new Timer(true);
	
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}
	
	public PluginManager getPluginManager() {
		return this;
	}
	
	public BukkitScheduler getScheduler() {
		return this;
	}
	
	/**
	 * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	
	/**
	 * Runs the task on a timer thread after delay × 50 ms, unlike Bukkit, which runs sync tasks on
	 * the main server thread.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		timer.schedule(new TimerTask() {
			public void run() {
				task.run();
			}
		}, delay * 50);
	}
	
	void move(Location location) {
		player.teleport(location);
		System.out.println(player.getName() + " is in " + location.getWorld().getName() + " at block " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
	}
	
	void respawn() throws Exception {
		PlayerRespawnEvent event = new PlayerRespawnEvent(player, player.getLocation());
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		move(event.getRespawnLocation());
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(server, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String[] words = input.nextLine().trim().split(" +");
			String label = words[0].replaceFirst("^/", "");
			CommandSender sender = words[0].startsWith("/") ? server.player : server.console;
			if (commands.containsKey(label)) {
				if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(commands.get(label).get("usage").replace("<command>", label));
				}
			} else if (words[0].equals("at") && words.length == 4) {
				server.move(new Location(server.world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
			} else if (words[0].equals("die")) {
				server.respawn();
			} else {
				System.out.println("Unknown command: " + words[0]);
			}
		}
		plugin.onDisable();
	}
}
