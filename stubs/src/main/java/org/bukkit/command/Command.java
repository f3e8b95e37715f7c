// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.command;

/** A command that a plugin declares in its plugin.yml. */
public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * The result is dropped; Bukkit sends the plugin.yml usage when it is false.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
