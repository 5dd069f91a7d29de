// Stand-in for Bukkit's YamlConfiguration, kept with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

public class YamlConfiguration implements ConfigurationSection {
	// Items are tagged beans; tags may name no other class.
	private static final Yaml yaml = new Yaml(new Constructor(new LoaderOptions(){{
		setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
	}}));
	private final Map<String, Object> map;

	private YamlConfiguration(Map<String, Object> map){
		this.map = map;
	}
	public static YamlConfiguration loadConfiguration(File file){
		try{
			return new YamlConfiguration(yaml.load(Files.readString(file.toPath())));
		}catch(IOException e){
			return new YamlConfiguration(new LinkedHashMap<>());
		}
	}
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), yaml.dump(map));
	}
	public YamlConfiguration options(){
		return this;
	}
	// Copies the jar's config.yml, the plug-in config's defaults, into what is missing.
	public void copyDefaults(boolean copy){
		if(copy){
			yaml.<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")).forEach(map::putIfAbsent);
		}
	}
	public Set<String> getKeys(boolean deep){
		// The deep flag is ignored and only top-level keys come back, whereas Bukkit with true
		// also lists nested paths.
		return map.keySet();
	}
	public Object get(String path){
		Object value = map;
		for(String key : path.split("\\.")){
			value = value instanceof Map section ? section.get(key) : null;
		}
		return value;
	}
	public long getLong(String path){
		return get(path) instanceof Number number ? number.longValue() : 0;
	}
	public List<String> getStringList(String path){
		// Elements are copied as they are, not turned into strings as Bukkit does.
		return get(path) instanceof List list ? new ArrayList<>(list) : new ArrayList<>();
	}
	public YamlConfiguration getConfigurationSection(String path){
		return get(path) instanceof Map section ? new YamlConfiguration(section) : null;
	}
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for(int i = 0; i < keys.length - 1; i++){
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		String last = keys[keys.length - 1];
		if(value == null){
			section.remove(last);
		}else{
			section.put(last, value);
		}
	}
}
