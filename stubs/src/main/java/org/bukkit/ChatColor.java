// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), DARK_GREEN('2'), YELLOW('e'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/**
	 * Strips the section sign and any following character; Bukkit strips only real colour codes.
	 */
	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
