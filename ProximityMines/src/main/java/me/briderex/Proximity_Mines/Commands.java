/*
 * Handles the /pmine command. With no arguments it prints a help list. With one argument it shows
 * version info, reloads the config for operators, or shows the website from the plugin
 * description. With two or more arguments it reports an unknown command. Replies go to the sender
 * if it is a player, otherwise to the console.
 */
package me.briderex.Proximity_Mines;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class Commands implements CommandExecutor {

	/**
	 * Static, so each new Commands instance overwrites the plugin reference shared by all of them.
	 */
	public static Main plugin;
	public Commands(Main instance) {
		plugin = instance;		
		// Writes the bundled default config to disk when none exists yet, so a later reloadConfig
		// has a file to read.
		plugin.saveDefaultConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		CommandSender player;

		if (sender instanceof Player){
			player = sender;
		}  else {
			player = Bukkit.getConsoleSender();
		}

		if (commandLabel.equalsIgnoreCase("pmine")){
			PluginDescriptionFile pdfFile = plugin.getDescription();
			if (args.length == 0){

				player.sendMessage(ChatColor.GREEN + " ");
				player.sendMessage(ChatColor.GREEN + "       --------------- Proximity Mines ---------------");
				player.sendMessage(ChatColor.DARK_GREEN + "Author: "+ ChatColor.YELLOW + "ExampleAuthor");
				player.sendMessage(ChatColor.DARK_GREEN + "Commands: ");
				player.sendMessage(ChatColor.GREEN + "/pmine" + ChatColor.AQUA + " Proximity Mines base command");
				player.sendMessage(ChatColor.GREEN + "/pmine info" + ChatColor.AQUA + " Gives information about Proximity Mines");
				player.sendMessage(ChatColor.GREEN + "/pmine reload" + ChatColor.AQUA + " Reloads Proximity Mines config");
				player.sendMessage(ChatColor.GREEN + "/pmine website" + ChatColor.AQUA + "Gives the bukkit plugin page for Proximity Mines");



			} 



			// A single argument matching none of info, reload or website gets no reply at all.
			if (args.length == 1){


				if(args[0].equalsIgnoreCase("info")){
					player.sendMessage(ChatColor.AQUA + "Proximity Mines "+ChatColor.GREEN + "- Version "+ ChatColor.AQUA + pdfFile.getVersion() + ChatColor.GREEN +
							", Author: "+ ChatColor.AQUA+ "ExampleAuthor");
				}

				if(args[0].equalsIgnoreCase("reload")){

					// Reload is gated on operator status, not on a permission node.
					if(player.isOp()){
						plugin.reloadConfig();
						player.sendMessage(ChatColor.GREEN + "Configuration File Reloaded!");
					} else {
						player.sendMessage(ChatColor.RED + "You do not have permission to perform this command!");

					}

				}

				if(args[0].equalsIgnoreCase("website")){
					player.sendMessage(ChatColor.GREEN + pdfFile.getWebsite());
				}



			}

			//end of correct command checking. 			
			if(args.length != 1 && args.length != 0){
				player.sendMessage(ChatColor.RED + "Unknown command, type /pmine for a list of commands.");
			}
		}
		// False is returned on every path, which tells Bukkit the command was not handled, so
		// Bukkit may also send the command's usage text.
		return false;
	}
}
