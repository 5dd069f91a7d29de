// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private static final Server server = new Server();
	private final Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	private final Map<String, Command> commands = new HashMap<>();
	private YamlConfiguration config;

	public void onEnable(){
	}
	public void onDisable(){
	}
	public Server getServer(){
		return server;
	}
	public File getDataFolder(){
		return new File("plugins", (String) description.get("name"));
	}
	public Command getCommand(String name){
		return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null;
	}
	public YamlConfiguration getConfig(){
		if(config == null){
			// Unlike Bukkit, the jar's config.yml is not attached as defaults here.
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}
	public void saveConfig(){
		try{
			getConfig().save(new File(getDataFolder(), "config.yml"));
		}catch(IOException e){
			// Rethrows write failures, where Bukkit's saveConfig logs them.
			throw new UncheckedIOException(e);
		}
	}
}
