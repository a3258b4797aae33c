/*
 * Bukkit plugin main class that keeps hospital respawn settings in public fields, read from
 * config.yml in the plugin data folder. On enable it builds the respawn listener with a reference
 * to itself. It then either writes a default config and reads it back, or reads the existing file.
 * The /myhospital (or /mh) command shows the stored message and point to permitted players. Its
 * set subcommand writes the player's block position and world to the file and to the fields.
 */
package de.Dorrivio.MyHospital;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MyHospital extends JavaPlugin {
	
	/**
	 * Prefix for console and chat lines.
	 */
	String tag = "[MyHospital]";
	List illpeople = new ArrayList();
	
	/**
	 * These mirror config.yml. createConfig or loadConfig fills them in onEnable, and the set
	 * subcommand updates the point and world. Before onEnable they hold Java defaults: null
	 * strings and zero ints.
	 */
	public String RespawnMessage;
	public String RespawnColor;
	public String World;
	public String WaitingMessage;
	public String ReleaseMessage;
	public int RespawnPointX;
	public int RespawnPointY;
	public int RespawnPointZ;
	public int HospitalDelay;
	
	private PlayerRespawnListener prl;
	
	public void onDisable() {
		System.out.println(tag + " *** Plugin deaktiviert ***");
	}

	/**
	 * The branch depends on whether config.yml exists, so an existing file is never overwritten
	 * with the defaults.
	 */
	public void onEnable() {
		System.out.println(tag+ " *** Plugin aktiviert ***");
		registerEvent();
		File configFile = new File (this.getDataFolder(), "config.yml");	
		if (!configFile.exists()) {
		    createConfig();
		} else {
		    loadConfig();
		}
	}
	
	/**
	 * Puts default values into a configuration loaded from the missing file, saves it, then reads
	 * every key back into the fields. The read-back uses the in-memory config, so the fields get
	 * the defaults even when saving throws an IOException.
	 */
	public void createConfig() {
		File configFile = new File (this.getDataFolder(), "config.yml");
	    FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	    config.options().header("MyHospital by ExampleAuthor and SampleAuthor | Color-Codes: http://goo.gl/7TPQ1");
	    config.set("MyHospital.RespawnMessage", "You were killed! Now you're in the hospital.");
	    config.set("MyHospital.RespawnColor", "&4");
	    // The coordinates are stored here as strings, while the set subcommand stores ints; both
	    // are read with getInt.
	    config.set("MyHospital.RespawnPoint.X", "0");
	    config.set("MyHospital.RespawnPoint.Y", "0");
	    config.set("MyHospital.RespawnPoint.Z", "0");
	    config.set("MyHospital.World", "world");
	    config.set("MyHospital.HospitalDelay", 30);
	    // %REMAINING_TIME% is a placeholder in the text; this class never replaces it.
	    config.set("MyHospital.Messages.WaitingMessage", "You have to wait %REMAINING_TIME% Seconds!");
	    config.set("MyHospital.Messages.ReleaseMessage", "You have been released!");
	    try {
	    	config.save(configFile);
	    	System.out.println("[MyHospital] Sucessfully created Configfile");
	    }
	    catch(IOException e) {
	    	System.out.println("[MyHospital] Error creating Config!");
	    	System.out.println("[MyHospital] Information:");
	    	e.printStackTrace();
	    }
	    RespawnMessage = config.getString("MyHospital.RespawnMessage");
	    RespawnColor = config.getString("MyHospital.RespawnColor");
	    RespawnPointX = config.getInt("MyHospital.RespawnPoint.X");
	    RespawnPointY = config.getInt("MyHospital.RespawnPoint.Y");
	    RespawnPointZ = config.getInt("MyHospital.RespawnPoint.Z");
	    World = config.getString("MyHospital.World");
	    HospitalDelay = config.getInt("MyHospital.HospitalDelay");
	    WaitingMessage = config.getString("MyHospital.Messages.WaitingMessage");
	    ReleaseMessage = config.getString("MyHospital.Messages.ReleaseMessage");
	}
	
	/**
	 * Reads the same keys as createConfig; a key missing from the file leaves its string field
	 * null or its int field 0.
	 */
	public void loadConfig() {
		File configFile = new File (this.getDataFolder(), "config.yml");
	    FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	    RespawnMessage = config.getString("MyHospital.RespawnMessage");
	    RespawnColor = config.getString("MyHospital.RespawnColor");
	    RespawnPointX = config.getInt("MyHospital.RespawnPoint.X");
	    RespawnPointY = config.getInt("MyHospital.RespawnPoint.Y");
	    RespawnPointZ = config.getInt("MyHospital.RespawnPoint.Z");
	    World = config.getString("MyHospital.World");
	    HospitalDelay = config.getInt("MyHospital.HospitalDelay");
	    WaitingMessage = config.getString("MyHospital.Messages.WaitingMessage");
	    ReleaseMessage = config.getString("MyHospital.Messages.ReleaseMessage");
	}
	
	/**
	 * Non-players get a notice and true, so no usage text is shown. Returning false, when the name
	 * does not match or no branch applies (wrong arguments or no permission), lets Bukkit print
	 * the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(tag + " Nur für Spieler.");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("myhospital") || cmd.getName().equalsIgnoreCase("mh")) {
			if((p.hasPermission("myhospital.use") || p.isOp()) && args.length==0) {
				p.sendMessage(ChatColor.GOLD + "*** MyHospital ***");
				// RespawnColor holds a code like &4; swapping & for § turns it into a chat colour
				// code placed before the message.
				p.sendMessage(RespawnColor.replaceAll("&", "§")+"Nachricht: "+RespawnMessage);
				p.sendMessage(ChatColor.GREEN + "X: "+RespawnPointX + ChatColor.GRAY + " | " + ChatColor.GREEN + "Y: " + RespawnPointY + ChatColor.GRAY + " | " + ChatColor.GREEN + "Z: " + RespawnPointZ);
				return true;
			}
			// Stores the player's block coordinates, which are floored: standing at x=12.7 stores
			// 12, at x=-0.5 stores -1. The world name is stored alongside.
			if((args.length == 1 && args[0].equalsIgnoreCase("set")) && (p.hasPermission("myhospital.set")  || p.isOp())) {
				File configFile = new File (this.getDataFolder(), "config.yml");
		        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		        int posX = p.getLocation().getBlockX();
		        int posY = p.getLocation().getBlockY();
		        int posZ = p.getLocation().getBlockZ();
		        World world = p.getWorld();
		        config.set("MyHospital.RespawnPoint.X", posX);
		        config.set("MyHospital.RespawnPoint.Y", posY);
		        config.set("MyHospital.RespawnPoint.Z", posZ);
		        config.set("MyHospital.World", world.getName());
		        // If saving fails, the in-memory config still holds the new point, so the fields
		        // below change for this session while the file does not.
		        try {
		        	config.save(configFile);
		        	p.sendMessage(ChatColor.GRAY + "Erfolgreich Respawn Punkt gesetzt.");
		        }
		        catch(IOException e) {
		        	p.sendMessage(ChatColor.GRAY + "Respawn Punkt konnte nicht gesetzt werden.");
		        	p.sendMessage(ChatColor.GRAY + "Informationen in der Konsole.");
		        	e.printStackTrace();
		        }
		        // Reading back keeps the fields in step with the new point without a reload; the
		        // message, colour and delay fields stay as they were.
		        RespawnPointX = config.getInt("MyHospital.RespawnPoint.X");
			    RespawnPointY = config.getInt("MyHospital.RespawnPoint.Y");
			    RespawnPointZ = config.getInt("MyHospital.RespawnPoint.Z");
			    World = config.getString("MyHospital.World");
		        return true;
		    }
		}	
		return false;
	}
	
	public void registerEvent() {
		// The listener is built with this plugin instance and kept in prl.
		prl = new PlayerRespawnListener(this);
	}

}
