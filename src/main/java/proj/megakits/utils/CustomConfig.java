/*
 * Wraps one YAML file in the plugin's data folder: the constructor reads it at once, getConfig
 * hands out that one in-memory document for edits, and save writes it back.
 */
package proj.megakits.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

import proj.megakits.Header;

/**
 * A YAML file in the data folder, loaded when made.
 */
public class CustomConfig {
	private File file;
	private YamlConfiguration config;
	
	public CustomConfig(Header plugin, String fileName){
		this.file = new File(plugin.getDataFolder(), fileName);
		this.config = YamlConfiguration.loadConfiguration(file);
	}
	public YamlConfiguration getConfig(){
		return config;
	}
	public void save(){
		try{
			config.save(file);
		}catch(IOException e){
			// A failed write is only printed here, so callers get no error and the in-memory
			// values stay as they were.
			e.printStackTrace();
		}
	}
}
