// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit;

public enum Material {
	/**
	 * Only these six; Material.valueOf rejects any other name.
	 */
	AIR(0), DIRT(3), GOLD_BLOCK(41), IRON_BLOCK(42), TNT(46), DIAMOND_BLOCK(57);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
