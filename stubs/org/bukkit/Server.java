// Stand-in for Bukkit's Server, and the host: runs the plug-in; typed lines act as players.
package org.bukkit;

import java.lang.reflect.Constructor;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this is a concrete class whose main loads the
 * plugin named in plugin.yml and drives it from typed lines.
 */
public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final Set<Player> online = new LinkedHashSet<>();
	private PluginManager pluginmanager = new PluginManager();

	public PluginManager getPluginManager(){
		return pluginmanager;
	}
	public Collection<Player> getOnlinePlayers(){
		return online;
	}
	public static void main(String[] args) throws Exception {
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Constructor<?> main = Class.forName(description.get("main")).getConstructor();
		JavaPlugin plugin = (JavaPlugin) main.newInstance();
		Server server = plugin.getServer();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String[] words = in.nextLine().trim().split(" +");
			String action = words.length > 1 ? words[1] : words[0];
			// A player exists from the first mention of a name, before any join, unlike Bukkit.
			Player player = server.players.computeIfAbsent(words[0], Player::new);
			PlayerInventory inventory = player.getInventory();
			switch(action){
				case "reload":
					plugin.onDisable();
					server.pluginmanager = new PluginManager();
					plugin = (JavaPlugin) main.newInstance();
					plugin.onEnable();
				break;
				case "join":
					server.online.add(player);
					server.pluginmanager.callEvent(new PlayerJoinEvent(player));
				break;
				case "perm":
					player.permissions.add(words[2]);
				break;
				case "give":
					inventory.addItem(new ItemStack(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
				break;
				case "wear":
					ItemStack[] armor = inventory.getArmorContents();
					armor[Arrays.asList(armor).indexOf(null)] = new ItemStack(words[2], 1);
					inventory.setArmorContents(armor);
				break;
				case "inv":
					player.sendMessage(Arrays.stream(inventory.getContents()).filter(Objects::nonNull).toList()
						+ " armour " + Arrays.stream(inventory.getArmorContents()).filter(Objects::nonNull).toList());
				break;
				default:
					String label = action.replaceFirst("/", "");
					CommandSender sender = words[0].equals("console") ? message -> System.out.println("[console] " + message) : player;
					Command command = plugin.getCommand(label);
					if(command != null){
						command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
					}
			}
		}
		plugin.onDisable();
	}
}
