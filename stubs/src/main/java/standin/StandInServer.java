// Stand-in for a Minecraft server, not a game engine: it loads plugin jars, holds one world and one player,
// and takes typed input: "/cmd args" (the player), "cmd args" (the console), "place X Y Z MATERIAL",
// "move X Y Z", "op", "deop" and "stop". It prints what the player and the console are sent.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final World world;
	private final Player player;
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[Console] " + ChatColor.stripColor(message));
		}

		@Override
		public boolean isOp() {
			return true;
		}
	};

	public StandInServer(PrintStream out) {
		this.out = out;
		world = new World("world", out);
		player = new Player("Steve", out, new Location(world, 0.5, 64, 0.5));
		// Each new server replaces the static one through this stub's Bukkit.setServer, whereas
		// real Bukkit refuses to set a second server.
		Bukkit.setServer(this);
	}

	public static void main(String[] jars) throws Exception {
		StandInServer server = new StandInServer(System.out);
		for (String jar : jars) {
			URL url = new File(jar).toURI().toURL();
			server.load(new URLClassLoader(new URL[] {url}, StandInServer.class.getClassLoader()), new File("plugins"));
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		// On stop or end of input the loop just ends, and no plugin is disabled, whereas a Bukkit
		// server calls onDisable on shutdown.
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
			server.handle(line.trim());
		}
	}

	/** Loads the plugin whose plugin.yml the class loader holds, gives it plugins/<name>/ and enables it. */
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Takes one typed line, as the player or the console. */
	public void handle(String line) {
		String[] words = line.split(" +");
		if (words[0].equals("place")) {
			Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			block.setType(Material.valueOf(words[4]));
			pluginManager.callEvent(new BlockPlaceEvent(block, player));
		} else if (words[0].equals("move")) {
			player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if (words[0].equals("op") || words[0].equals("deop")) {
			player.setOp(words[0].equals("op"));
		} else if (line.startsWith("/")) {
			dispatch(player, line.substring(1).split(" +"));
		} else {
			dispatch(console, words);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				// The executor's boolean result is dropped, so a false return sends no usage
				// message, unlike Bukkit, which sends the plugin.yml usage.
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		out.println("Unknown command. Type \"/help\" for help.");
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer() {
		return player;
	}
}
