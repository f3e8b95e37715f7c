// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.block;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final Map<List<Integer>, Material> store;
	private final List<Integer> position;

	public Block(World world, Map<List<Integer>, Material> store, List<Integer> position) {
		this.world = world;
		this.store = store;
		this.position = position;
	}

	public int getTypeId() {
		Material type = store.get(position);
		return type == null ? Material.AIR.getId() : type.getId();
	}

	/**
	 * Only stores the material, with no physics or block events, unlike Bukkit.
	 */
	public void setType(Material type) {
		store.put(position, type);
	}

	public Location getLocation() {
		return new Location(world, position.get(0), position.get(1), position.get(2));
	}
}
