// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three colours here, where Bukkit has the full set.
	 */
	GOLD('6'), GRAY('7'), GREEN('a');
	
	char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	public String toString() {
		return "§" + code;
	}
}
