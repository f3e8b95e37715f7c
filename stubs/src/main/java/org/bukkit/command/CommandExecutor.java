// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
