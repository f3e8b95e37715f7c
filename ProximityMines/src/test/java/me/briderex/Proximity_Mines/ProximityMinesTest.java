/*
 * Drives the plugin end to end through typed lines: each test gets a new server, a new empty
 * plugins folder, and the plugin loaded and enabled from the test class path. The type helper
 * clears the captured output, feeds lines to the server and returns all that was printed.
 * Assertions therefore read player chat ("[Steve] ..."), console replies and explosion logs from
 * one string, and then check world blocks, player health and effects directly. Mines are built by
 * placing TNT next to an iron, gold or diamond block, and are set off by moving the player onto or
 * beside them. Config cases rewrite config.yml on disk and reload it through the console.
 */
package me.briderex.Proximity_Mines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

// The plugin as the server stand-in loads it: from plugin.yml on the test class path, into a temporary plugins folder.
public class ProximityMinesTest {
	/**
	 * A fresh folder per test, so the default config is copied again each time.
	 */
	@Rule
	public TemporaryFolder pluginsFolder = new TemporaryFolder();

	/**
	 * Server, world and player all print into this one buffer through the stream built in enable.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandInServer server;
	private JavaPlugin plugin;
	private World world;
	private Player player;

	@Before
	public void enable() throws Exception {
		server = new StandInServer(new PrintStream(printed, true, "UTF-8"));
		// config() relies on plugin.yml naming the plugin ProximityMines, because load names the
		// data folder after it.
		plugin = server.load(getClass().getClassLoader(), pluginsFolder.getRoot());
		world = server.getWorld("world");
		// The player starts at (0.5, 64, 0.5), so "move 0.5 64 0.5" fires a move event without
		// changing position.
		player = server.getPlayer();
	}

	private String type(String... lines) throws Exception {
		// Output is cleared first, so the result holds only what these lines printed.
		printed.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return printed.toString("UTF-8");
	}

	private File config() {
		return new File(pluginsFolder.getRoot(), "ProximityMines/config.yml");
	}

	private ArrayList<Float> explosions() {
		// Explosion powers in the order they happened; each explosion keeps its own entry.
		return new ArrayList<>(world.getExplosions().values());
	}

	@Test
	public void enablingSavesTheDefaultConfig() throws Exception {
		// The bundled config.yml and the copy made while enabling must match byte for byte.
		assertEquals(new String(Files.readAllBytes(new File(getClass().getResource("/config.yml").toURI()).toPath()), "UTF-8"),
				new String(Files.readAllBytes(config().toPath()), "UTF-8"));
	}

	@Test
	public void pmineShowsHelpInfoWebsiteAndRefusesUnknownWords() throws Exception {
		assertTrue(type("/pmine").contains("[Steve] /pmine website"));
		assertTrue(type("/pmine info").contains("[Steve] Proximity Mines - Version " + plugin.getDescription().getVersion() + ","));
		assertEquals("[Steve] " + plugin.getDescription().getWebsite() + "\n", type("/pmine website"));
		// Two words that are not a known subcommand must be refused.
		assertTrue(type("/pmine a b").contains("[Steve] Unknown command, type /pmine"));
	}

	@Test
	public void reloadIsForOpsAndRereadsTheConfig() throws Exception {
		// Steve is not op yet, so he lacks the permission.
		assertTrue(type("/pmine reload").contains("[Steve] You do not have permission"));
		// Loading the config before the file is overwritten makes the test prove that reload
		// rereads it.
		plugin.getConfig();
		Files.write(config().toPath(), "explosion-size-tier-1: 5\n".getBytes("UTF-8"));
		// With no slash, the line runs as the console, which is op.
		assertTrue(type("pmine reload").contains("[Console] Configuration File Reloaded!"));
		type("place 0 62 0 IRON_BLOCK", "place 0 63 0 TNT", "move 0.5 64 0.5");
		// One explosion, with the power 5 just written for tier 1.
		assertEquals(Arrays.asList(5f), explosions());
	}

	@Test
	public void placingAMineTellsAnOpItsTier() throws Exception {
		assertFalse(type("place 0 62 0 IRON_BLOCK", "place 0 63 0 TNT").contains("Tier"));
		type("op");
		assertTrue(type("place 10 62 0 IRON_BLOCK", "place 10 63 0 TNT").contains("[Steve] Tier 1 proximity mine created!"));
		// TNT placed before its gold block still makes tier 2, so placing order does not matter.
		assertTrue(type("place 20 63 0 TNT", "place 20 62 0 GOLD_BLOCK").contains("[Steve] Tier 2 proximity mine created!"));
		assertTrue(type("place 30 62 0 DIAMOND_BLOCK", "place 30 63 0 TNT").contains("[Steve] Tier 3 proximity mine created!"));
	}

	@Test
	public void steppingOnAMineSetsItOff() throws Exception {
		String said = type("place 0 62 0 IRON_BLOCK", "place 0 63 0 TNT", "move 0.5 64 0.5");
		assertTrue(said.contains("[Steve] A tier 1 proximity mine has exploded at your feet!"));
		// TNT and the iron block beneath it both become air (id 0).
		assertEquals(0, world.getBlockAt(0, 63, 0).getTypeId());
		assertEquals(0, world.getBlockAt(0, 62, 0).getTypeId());
		// Health drops from the starting 20 by 2 + 8 + 1 = 11, leaving 9.
		assertEquals(20 - (2 + 8 + 1), player.getHealth(), 0);
		assertEquals(Arrays.asList(2f), explosions());
	}

	@Test
	public void aCoveredMineAndOneBesideGoOffButNotForAnOp() throws Exception {
		// The TNT sits under dirt with gold below it; standing on the dirt at y 64 still sets it
		// off.
		type("place 0 63 0 DIRT", "place 0 61 0 GOLD_BLOCK", "place 0 62 0 TNT", "move 0.5 64 0.5");
		assertEquals(0, world.getBlockAt(0, 62, 0).getTypeId());
		// Position x 10.5, z 0.5 is over block z 0, so a mine at z -1 is one block beside the
		// player.
		type("place 10 62 -1 DIAMOND_BLOCK", "place 10 63 -1 TNT", "move 10.5 64 0.5");
		assertEquals(0, world.getBlockAt(10, 62, -1).getTypeId());
		// Tier 2 then tier 3 give powers 3 and 4 with the default config.
		assertEquals(Arrays.asList(3f, 4f), explosions());
		type("op", "place 20 62 0 IRON_BLOCK", "place 20 63 0 TNT", "move 20.5 64 0.5");
		// For an op the TNT (id 46) stays and no third explosion is logged.
		assertEquals(46, world.getBlockAt(20, 63, 0).getTypeId());
		assertEquals(2, explosions().size());
	}

	@Test
	public void aMineTwoBlocksAwayWarnsWithSpeedWhenTheConfigSaysSo() throws Exception {
		// The mine at z -2 is two blocks from the player's block at z 0, close enough to warn but
		// not to explode.
		type("place 0 62 -2 IRON_BLOCK", "place 0 63 -2 TNT", "move 0.5 64 0.5");
		assertEquals(PotionEffectType.SPEED, player.getActivePotionEffects().get(0).getType());
		Files.write(config().toPath(), "give-warning-tier-1: false\n".getBytes("UTF-8"));
		// The second move after the reload must add no new effect, so the list stays at one.
		type("pmine reload", "move 0.5 64 0.5");
		assertEquals(1, player.getActivePotionEffects().size());
		assertTrue(explosions().isEmpty());
	}
}
