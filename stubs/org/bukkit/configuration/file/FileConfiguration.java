// Stand-in for Bukkit's FileConfiguration: settings in nested sections, saved as YAML with a header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	
	Map<String, Object> root = new LinkedHashMap<>();
	String header = "";
	
	public FileConfiguration options() {
		return this;
	}
	
	public void header(String text) {
		header = "# " + text + "\n";
	}
	
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}
	
	Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map) value).get(key) : null;
		}
		return value;
	}
	
	public String getString(String path) {
		return Objects.toString(get(path), null);
	}
	
	public int getInt(String path) {
		try {
			// Parses the value's text, so a string "5" gives 5 and a double 5.7 gives 0 here,
			// whereas Bukkit converts only numbers, giving 0 and 5.
			return Integer.parseInt(String.valueOf(get(path)));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), header + new Yaml(options).dump(root));
	}
}
