// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.event;

/** Handlers run in this order; MONITOR runs last. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
