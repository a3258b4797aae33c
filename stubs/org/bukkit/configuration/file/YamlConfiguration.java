// Stand-in for Bukkit's YamlConfiguration: reads a YAML settings file and the header lines atop it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.exists()) {
			return config;
		}
		try {
			String text = Files.readString(file.toPath());
			// Malformed YAML throws here; Bukkit logs it instead.
			Map<String, Object> root = new Yaml().load(text);
			if (root != null) {
				config.root = root;
			}
			for (String line : text.split("\n")) {
				if (!line.startsWith("#")) {
					break;
				}
				config.header += line + "\n";
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}
}
