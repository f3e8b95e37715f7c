/*
 * Enabling creates an EventListener for this plugin and makes Commands the executor of the pmine
 * command.
 */
package me.briderex.Proximity_Mines;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		new EventListener(this);
		getCommand("pmine").setExecutor(new Commands(this));
	}
}
