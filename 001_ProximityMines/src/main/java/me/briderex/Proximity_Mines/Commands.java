/*
 * Handles the pmine command and sends every reply to the player, or to the server console for any
 * other sender. No arguments print a help list, one argument selects info or reload, and two or
 * more give an unknown-command message. Reload rereads the config that the mine listener reads on
 * each check and explosion.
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
    public static Main plugin;

    /**
     * Writes the bundled default config to disk if none exists yet, so the tier keys read when a
     * mine explodes have values from the first run.
     */
    public Commands(Main instance) {
        plugin = instance;
        plugin.saveDefaultConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // A non-player sender, such as a command block, has its replies routed to the console.
        CommandSender receiver;
        if (sender instanceof Player)
            receiver = sender;
        else
            receiver = Bukkit.getConsoleSender();

        if (commandLabel.equalsIgnoreCase("pmine")) {
            if (args.length == 0) {
                receiver.sendMessage(ChatColor.GREEN + " ");
                receiver.sendMessage(ChatColor.GREEN + "       --------------- Proximity Mines ---------------");
                receiver.sendMessage(ChatColor.DARK_GREEN + "Author: " + ChatColor.YELLOW + "example_dev");
                receiver.sendMessage(ChatColor.DARK_GREEN + "Commands: ");
                receiver.sendMessage(ChatColor.GREEN + "/pmine" + ChatColor.AQUA + " Proximity Mines base command");
                receiver.sendMessage(ChatColor.GREEN + "/pmine info" + ChatColor.AQUA + " Gives information about Proximity Mines");
                receiver.sendMessage(ChatColor.GREEN + "/pmine reload" + ChatColor.AQUA + " Reloads Proximity Mines config");
            }

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("info")) {
                    PluginDescriptionFile pdfFile = plugin.getDescription();
                    receiver.sendMessage(ChatColor.AQUA + "Proximity Mines "
                            + ChatColor.GREEN + "- Version " + ChatColor.AQUA + pdfFile.getVersion() + ChatColor.GREEN + ", Author: " + ChatColor.AQUA + "example_dev");
                }
				if(args[0].equalsIgnoreCase("reload")) {
					// Only operators may reload; new values apply on the next mine check because
					// the listener reads the config on each use rather than keeping a copy.
					if(receiver.isOp()) {
						plugin.reloadConfig();
						receiver.sendMessage(ChatColor.GREEN + "Configuration File Reloaded!");
					}else {
						receiver.sendMessage(ChatColor.RED + "You do not have permission to perform this command!");
					}
				}
				if(args[0].equalsIgnoreCase("timer")) {
				}
            }
            // Only two or more arguments reach this message, so a single unrecognised argument
            // gets no reply.
            if (args.length == 1 || args.length == 0) {

            } else {
                receiver.sendMessage(ChatColor.RED + "Unknown command, type /pmine for a list of commands.");
            }

        }
        return false;
    }
}
