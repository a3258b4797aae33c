/*
 * On each respawn, sends the player to the world and point set in the plugin, tells them they are
 * held, adds their name to plugin.illpeople, and after HospitalDelay seconds removes it and sends
 * the release message. The constructor registers the listener itself, so creating it is enough to
 * activate it.
 */
package de.Dorrivio.MyHospital;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener {
	
	private MyHospital plugin;
	
	public PlayerRespawnListener(MyHospital plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		e.setRespawnLocation(new Location(plugin.getServer().getWorld(plugin.World), plugin.RespawnPointX, plugin.RespawnPointY, plugin.RespawnPointZ));
		// Only the colour prefix has & turned into §, so "&a" becomes "§a"; the message text is
		// sent as it is.
		p.sendMessage(plugin.RespawnColor.replaceAll("&", "§") + plugin.RespawnMessage);
		p.sendMessage(plugin.WaitingMessage.replaceAll("%REMAINING_TIME%", "" + plugin.HospitalDelay));
		plugin.illpeople.add(p.getName());
		// The delay is in ticks, 20 to the second, so a HospitalDelay of 30 waits 600 ticks.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
			plugin.illpeople.remove(p.getName());
			p.sendMessage(plugin.ReleaseMessage);
		}, plugin.HospitalDelay * 20);
	}
}
