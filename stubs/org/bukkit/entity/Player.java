// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name){
		this.name = name;
	}
	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(name.getBytes());
	}
	public boolean hasPermission(String node){
		// Only nodes added to permissions count; operator status and plugin.yml defaults are
		// ignored, unlike Bukkit.
		return permissions.contains(node);
	}
	@Override
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
	public PlayerInventory getInventory(){
		return inventory;
	}
}
