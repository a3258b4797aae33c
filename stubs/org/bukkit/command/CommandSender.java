// Stand-in for Bukkit's CommandSender: every sender here is an operator.
package org.bukkit.command;

public interface CommandSender {
	
	void sendMessage(String message);
	
	default boolean hasPermission(String permission) {
		return isOp();
	}
	
	default boolean isOp() {
		return true;
	}
}
