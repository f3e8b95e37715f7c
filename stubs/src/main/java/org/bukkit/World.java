// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final PrintStream out;
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final Map<Location, Float> explosions = new LinkedHashMap<>();

	public World(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, blocks, Arrays.asList(x, y, z));
	}

	/** The block and entity damage of an explosion is the game engine's: this only records and prints it. */
	public void createExplosion(Location location, float power) {
		explosions.put(new Location(this, location.getX(), location.getY(), location.getZ()), power);
		out.println("Explosion of power " + power + " at " + location + " in " + name);
	}

	public Map<Location, Float> getExplosions() {
		return explosions;
	}
}
