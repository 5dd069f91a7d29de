/*
 * Keeps kits in memory by name (inventory contents, armour and an optional cooldown in seconds)
 * and mirrors each create or delete into the plugin config, under the kit name and in a "kits"
 * name list. giveKit checks, in order, that the kit exists, the per-kit permission node and the
 * cooldown. Only then does it hand out the items and record the take time in both playercooldowns
 * and the cooldownstorage file. Cooldown checks compare stored millisecond timestamps with the
 * kit's seconds times 1000.
 */
package proj.megakits.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import proj.megakits.Header;

/**
 * Holds the kits, saved to config.yml as they change, and when each player last took each kit.
 */
public class KitManager {
	public Header p;
	public Map<String, ItemStack[]> kitinv = new HashMap<>();
	public Map<String, ItemStack[]> kitarmor = new HashMap<>();
	/**
	 * Seconds per kit; a kit made with cooldown 0 gets no entry here, which timeLeft reads as no
	 * wait.
	 */
	public Map<String, Long> kitcooldowns = new HashMap<>();
	/**
	 * Player UUID to kit name to the millisecond time of the last take that counts toward the
	 * cooldown.
	 */
	public Map<UUID, Map<String, Long>> playercooldowns = new HashMap<>();
	
	public KitManager(Header plugin){
		this.p = plugin;
	}
	private void message(Player player, String text){
		player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] " + text));
	}
	public void createKit(String name, Player player, int cooldown){
		if(kitinv.containsKey(name)){
			message(player, "&cThat kit already exists!");
			return;
		}
		kitinv.put(name, player.getInventory().getContents());
		kitarmor.put(name, player.getInventory().getArmorContents());
		if(cooldown != 0){
			kitcooldowns.put(name, (long) cooldown);
		}
		p.getConfig().set(name + ".inventory", kitinv.get(name));
		p.getConfig().set(name + ".armor", kitarmor.get(name));
		// The cooldown is written even when 0, although only nonzero values enter kitcooldowns.
		p.getConfig().set(name + ".cooldown", cooldown);
		List<String> kits = p.getConfig().getStringList("kits");
		kits.add(name);
		p.getConfig().set("kits", kits);
		p.saveConfig();
		message(player, "&aCreated the kit " + name + "!");
	}
	public void giveKit(String name, Player player){
		if(!kitinv.containsKey(name)){
			message(player, "&cThat kit does not exist!");
			return;
		}
		if(!player.hasPermission("megakits." + name.toLowerCase())){
			message(player, "&cYou do not have permission to use this kit");
			return;
		}
		if(!canUse(name, player)){
			// Adding 999 before dividing rounds up, e.g. 3599001 ms left gives 3600 seconds, so a
			// blocked player never sees 0.
			message(player, "&cYou can use this kit again in " + (timeLeft(name, player) + 999) / 1000 + " seconds");
			return;
		}
		// Empty slots are null in the contents array and are skipped.
		for(ItemStack item : kitinv.get(name)){
			if(item != null){
				player.getInventory().addItem(item);
			}
		}
		// Armour replaces whatever the player wears instead of merging with it.
		player.getInventory().setArmorContents(kitarmor.get(name));
		// Kits without a cooldown and holders of megakits.admin leave no timestamp, so they can
		// take the kit again at once.
		if(kitcooldowns.containsKey(name) && !player.hasPermission("megakits.admin")){
			long now = System.currentTimeMillis();
			playercooldowns.computeIfAbsent(player.getUniqueId(), uuid -> new HashMap<>()).put(name, now);
			p.cooldownstorage.getConfig().set(player.getUniqueId() + "." + name, now);
			p.cooldownstorage.save();
		}
		message(player, "&aYou received the kit " + name + "!");
	}
	public void deleteKit(String name, Player player){
		if(!kitinv.containsKey(name)){
			message(player, "&cThat kit does not exist!");
			return;
		}
		kitinv.remove(name);
		kitarmor.remove(name);
		kitcooldowns.remove(name);
		List<String> kits = p.getConfig().getStringList("kits");
		kits.remove(name);
		p.getConfig().set("kits", kits);
		// Setting the kit's section to null removes its inventory, armour and cooldown entries
		// together.
		p.getConfig().set(name, null);
		p.saveConfig();
		message(player, "&aDeleted the kit " + name + "!");
	}
	public boolean canUse(String name, Player player){
		// Zero counts as usable, so the kit frees exactly when the cooldown ends.
		return timeLeft(name, player) <= 0;
	}
	// Milliseconds until the player may take the kit again.
	private long timeLeft(String name, Player player){
		// With no record the last use is 0, so the result is far below zero; e.g. taken at t with
		// 3600 seconds gives t + 3600000 - now.
		long lastuse = playercooldowns.getOrDefault(player.getUniqueId(), new HashMap<>()).getOrDefault(name, 0L);
		return lastuse + kitcooldowns.getOrDefault(name, 0L) * 1000 - System.currentTimeMillis();
	}
}
