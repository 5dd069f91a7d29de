/*
 * Sets up the kit plugin: on enable it builds the KitManager, reads each top-level config key
 * except "kits" as a kit's inventory, armor and cooldown, and loads stored cooldowns for online
 * players. On disable it writes kits back to config.yml and player cooldowns to cooldowns.yml.
 * KitManager's maps are the state shared with the command and the join listener.
 */
package proj.megakits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import proj.megakits.commands.KitCommand;
import proj.megakits.listeners.MegaKitsCooldown;
import proj.megakits.utils.CustomConfig;
import proj.megakits.utils.KitManager;

public class Header extends JavaPlugin {
	public KitManager km;
	public CustomConfig cooldownstorage;
	
	@Override
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		getCommand("kit").setExecutor(new KitCommand(this));
		// Must exist before the loop below fills its maps; the command executor registered above
		// reaches it only later, through getKitManager.
		km = new KitManager(this);
		cooldownstorage = new CustomConfig(this, "cooldowns.yml");
		getServer().getPluginManager().registerEvents(new MegaKitsCooldown(this), this);
		for(String key : getConfig().getKeys(false)){
			if(key.equals("kits")){
				continue;
			}
			List<ItemStack> inventory = (List<ItemStack>) getConfig().get(key + ".inventory");
			List<ItemStack> armor = (List<ItemStack>) getConfig().get(key + ".armor");
			km.kitinv.put(key, inventory.toArray(new ItemStack[0]));
			km.kitarmor.put(key, armor.toArray(new ItemStack[0]));
			// A missing cooldown reads as 0, and such kits get no entry in kitcooldowns.
			Long kitcooldown = getConfig().getLong(key + ".cooldown");
			if(kitcooldown != 0){
				km.kitcooldowns.put(key, kitcooldown);
			}
		}
		// Covers players who were online before the plugin was enabled, since the join listener
		// only sees later joins.
		for(Player player : getServer().getOnlinePlayers()){
			loadPlayerCooldown(player);
		}
	}
	
	@Override
	public void onDisable(){
		for (HashMap.Entry<String, ItemStack[]> kit : km.kitinv.entrySet()) {
			getConfig().set(kit.getKey() + ".inventory", kit.getValue());
			saveConfig();
		}
		
		for (HashMap.Entry<String, ItemStack[]> kit : km.kitarmor.entrySet()) {
			getConfig().set(kit.getKey() + ".armor", kit.getValue());
			saveConfig();
		}
		
		//save player cooldowns
		for (HashMap.Entry<UUID, Map<String, Long>> user : km.playercooldowns.entrySet()) {
			// Each player's map goes under their UUID string, the same key loadPlayerCooldown
			// reads back.
			cooldownstorage.getConfig().set(user.getKey().toString(), user.getValue());
		}
		
		cooldownstorage.save();
	}
	
	public KitManager getKitManager(){
		return km;
	}
	public void loadPlayerCooldown(Player player){
		// Admins never have stored cooldowns loaded into the manager.
		if(player.hasPermission("megakits.admin")){
			return;
		}
		ConfigurationSection section = cooldownstorage.getConfig().getConfigurationSection(player.getUniqueId().toString());
		if(section != null){
			Map<String, Long> cooldown = new HashMap<String, Long>();
			for(String key : section.getKeys(false)){
				cooldown.put(key, cooldownstorage.getConfig().getLong(player.getUniqueId().toString() + "." + key));
			}
			km.playercooldowns.put(player.getUniqueId(), cooldown);
		}else{
			return;
		}
	}
}
