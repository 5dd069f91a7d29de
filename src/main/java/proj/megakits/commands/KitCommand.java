/*
 * Handles /kit for players only: with no arguments it prints help, otherwise it picks a subcommand
 * from the first argument, case-insensitively. create and delete need megakits.admin and pass to
 * KitManager, get hands out a kit, list reads kit names from the config's "kits" list and marks
 * which ones the player can use now, credits prints a fixed list, and anything else shows a
 * shorter help. Every path returns true, so Bukkit never prints its own usage text.
 */
package proj.megakits.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import proj.megakits.Header;
import proj.megakits.utils.StringUtils;

public class KitCommand implements CommandExecutor {
	public Header p;
	/**
	 * True only when the text parses as an int: "60" gives true, while "1.5", "abc", "" and
	 * numbers beyond the int range all give false.
	 */
	public boolean isInt(String maybeInt){
		try {
			Integer.parseInt(maybeInt);
			return true;
		}catch (NumberFormatException e){
			return false;
		}
	}
	

	public KitCommand(Header plugin){
		this.p = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players, such as the console, cannot receive a kit, so they are
		// turned away first.
		if(!(sender instanceof Player)){
			sender.sendMessage("You cannot use this command!");
			return true;
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("kit")){
			if(args.length == 0){
				//help menu
				player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &bCommand Help:"));
				player.sendMessage(StringUtils.colorFormat("&7/kit get &3- &eGet your kit"));
				player.sendMessage(StringUtils.colorFormat("&7/kit list &3- &eList available kits"));
				player.sendMessage(StringUtils.colorFormat("&7/kit credits &3- &ePlugin Crediting"));
				if(player.hasPermission("megakits.admin")){
					player.sendMessage(StringUtils.colorFormat(" "));
					player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &bAdmin Help:"));
					player.sendMessage(StringUtils.colorFormat("&7/kit create &3- &eCreate a kit"));
					player.sendMessage(StringUtils.colorFormat("&7/kit delete &3- &eDelete a kit"));
				}
				return true;
			}
			if(args.length != 0){
				// Lowercasing the subcommand means "/kit CREATE" and "/kit create" reach the same
				// case.
				switch(args[0].toLowerCase()){
					case "create":
						if(!player.hasPermission("megakits.admin")){
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cYou do not have permission to do this"));
							return true;
						}
						// Three arguments means a cooldown was given: "/kit create pvp 60" calls
						// createKit("pvp", player, 60), while "/kit create pvp abc" only reports
						// an error.
						if(args.length == 3){
							//Create kit with cooldown
							if(isInt(args[2])){
								p.getKitManager().createKit(args[1], player, Integer.parseInt(args[2]));
								return true;
							}else{
								player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cThe cooldown must be a number!"));
								return true;
							}
						}else if(args.length == 2){
							// With no cooldown, 0 is passed, the same value onEnable treats as no
							// cooldown when it reads kits back.
							p.getKitManager().createKit(args[1], player, 0);
							return true;
						}else{
							// Reached with one argument or more than three; falls through to the
							// final return true.
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cUsage: /kit create <name> [cooldown]"));
						}
					break;
					case "get":
						//get kit.
						if(args.length == 1){
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cUsage: /kit get <kitname>"));
							return true;
						}
						// Only args[1] is used as the kit name; any further arguments are ignored.
						p.getKitManager().giveKit(args[1], player);
					break;
					case "delete":
						if(!player.hasPermission("megakits.admin")){
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cYou do not have permission to do this"));
							return true;
						}
						if(args.length == 1){
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cUsage: /kit delete <kitname>"));
							return true;
						}else{
							p.getKitManager().deleteKit(args[1], player);
						}
					break;
					case "list":
						if(args.length != 1){
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cUsage: /kit list"));
							return true;
						}
						// The names come from the config's "kits" string list, which onEnable
						// skips when loading kits from the other top-level keys.
						if(p.getConfig().getStringList("kits").size() == 0 || p.getConfig().getStringList("kits") == null){
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cNo kits currently exist!"));
							return true;
						}
						player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &aKits:"));
						for(String kit : p.getConfig().getStringList("kits")){
							// A kit is hidden unless the player has megakits.<lowercased kit
							// name>.
							if(player.hasPermission("megakits." + kit.toLowerCase())){
								// Capitalises only the first letter, so "pVP" is shown as "Pvp".
								String full = (kit.substring(0, 1).toUpperCase()) + (kit.substring(1).toLowerCase());
								// Kits the player can use now show in yellow; the rest show in red
								// with strikethrough.
								if(p.getKitManager().canUse(kit, player)){
									player.sendMessage(StringUtils.colorFormat("&7- &e" + full));
								}else{
									player.sendMessage(StringUtils.colorFormat("&7- &c&m" + full));
								}
							}
						}
					break;
					case "credits":
						if(args.length != 1){
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &cUsage: /kit credits"));
							return true;
						}
						player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &aPlugin Crediting:"));
						player.sendMessage(StringUtils.colorFormat("&7ExampleDevA &3- &eLead Developer, Plugin Concept"));
						player.sendMessage(StringUtils.colorFormat("&7ExampleDevB &3- &eLead Developer"));
						
					break;
					// Unknown subcommands get the help list without the credits line.
					default:
						player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &bCommand Help:"));
						player.sendMessage(StringUtils.colorFormat("&7/kit get &3- &eGet your kit"));
						player.sendMessage(StringUtils.colorFormat("&7/kit list &3- &eList available kits"));
						if(player.hasPermission("megakits.admin")){
							player.sendMessage(StringUtils.colorFormat(" "));
							player.sendMessage(StringUtils.colorFormat("&3[&bMegaKits&3] &bAdmin Help:"));
							player.sendMessage(StringUtils.colorFormat("&7/kit create &3- &eCreate a kit"));
							player.sendMessage(StringUtils.colorFormat("&7/kit delete &3- &eDelete a kit"));
						}
					break;
				}
			}
			return true;
		}
		
		
		return true;
	}

}
