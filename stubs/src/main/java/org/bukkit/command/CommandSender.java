// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean isOp();
}
