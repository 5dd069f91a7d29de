/*
 * Loads a joining player's stored kit cooldowns by passing each join event to
 * Header.loadPlayerCooldown.
 */
package proj.megakits.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import proj.megakits.Header;

public class MegaKitsCooldown implements Listener{
	private Header main;
	public MegaKitsCooldown(Header main){
		this.main = main;
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		main.loadPlayerCooldown(event.getPlayer());
	}

}
