// Stand-in for the Bukkit API, written for what Proximity Mines calls; not the real API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plugin's plugin.yml. */
public class PluginDescriptionFile {
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream pluginYml) {
		values = new Yaml().load(pluginYml);
	}

	public String getName() {
		return String.valueOf(values.get("name"));
	}

	public String getMain() {
		return String.valueOf(values.get("main"));
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	/**
	 * A missing key gives the text "null"; Bukkit gives null.
	 */
	public String getWebsite() {
		return String.valueOf(values.get("website"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) values.get("commands");
	}
}
