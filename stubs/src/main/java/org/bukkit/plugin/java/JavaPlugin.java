// Stand-in for the Bukkit API: a plug-in, whose config is plugins/<name>/config.yml under the
// working directory, <name> being the one in its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final FileConfiguration config;

	public JavaPlugin() {
		ClassLoader loader = getClass().getClassLoader();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		File file = new File("plugins/" + description.get("name"), "config.yml");
		config = new FileConfiguration(file, loader.getResourceAsStream("config.yml"));
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public void onEnable() {
	}
}
