// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED
}
