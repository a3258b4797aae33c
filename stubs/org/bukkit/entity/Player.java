// Stand-in for Bukkit's Player: its messages are printed to standard output.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	
	String name;
	Location location;
	
	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}
	
	public String getName() {
		return name;
	}
	
	public Location getLocation() {
		return location;
	}
	
	/**
	 * Returns nothing and cannot fail here, while Bukkit's teleport returns whether it succeeded.
	 */
	public void teleport(Location location) {
		this.location = location;
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
