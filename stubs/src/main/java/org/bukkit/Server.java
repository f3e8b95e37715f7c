// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	World getWorld(String name);

	CommandSender getConsoleSender();
}
