// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.event;

public interface Listener {
}
