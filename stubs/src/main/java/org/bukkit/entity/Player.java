// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final List<PotionEffect> effects = new ArrayList<>();
	private boolean op;
	private Location location;
	private double health = 20;

	public Player(String name, PrintStream out, Location location) {
		this.name = name;
		this.out = out;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** No permissions are declared, so each one is granted to ops only. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public void teleport(Location location) {
		this.location = location;
	}

	/**
	 * Subtracts the full amount, with no armor or no-damage ticks, unlike Bukkit.
	 */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
		out.println(name + " takes " + amount + " damage, health left: " + health);
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Always appends, so effects of the same type pile up here, whereas Bukkit refuses or replaces
	 * them.
	 */
	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		out.println(name + " gets " + effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}
}
