/*
 * Toggles rainbow leather boots for one player, with the public players list recording who has
 * them on; the full-set handler also reads and edits that list. A call may first stop with a
 * one-time notify warning, then either disables the boots, removing the name and optionally
 * resetting the colour, or, after the requireArmour check and a Vault charge, puts new named
 * leather boots on and adds the name.
 */
package com.synonia.RainbowArmour.Armour;

import com.synonia.RainbowArmour.Main;
import com.synonia.RainbowArmour.Other.MessageManager;

import java.util.ArrayList;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/*
 * This class handles the Boots executor.
 */
public class Boots {

	private Main plugin;

	public Boots(Main passedPlugin) {
		this.plugin = passedPlugin;
	}

	//Boots
	public ArrayList<String> players = new ArrayList<>();

	//Notify list
	private ArrayList<String> notifyList = new ArrayList<>();

	//Boots
	public void actionBoots(Player p, boolean ignorePay, boolean msg) {

		// Either the node or operator status suffices; otherwise only the no-permission text is
		// sent.
		if(!p.hasPermission("rainbowarmour.boots") && !p.isOp()) {
			p.sendMessage(plugin.noPermission);
		}
		
		else {

			//BootsNotify

			if(p.hasPermission("rainbowarmour.notify")) {
				// The warning fires only for a player wearing boots of any kind who does not have
				// rainbow boots enabled, so an enabled player goes straight on to the disable
				// branch.
				if(p.getInventory().getBoots() != null) {
					if(!players.contains(p.getName())) {	

						//If the player has no notify-cooldown active, send the message and start one
						if(!notifyList.contains(p.getName())) {

							p.sendMessage(MessageManager.notify.replace("%item%", MessageManager.bootsName)
									.replace("%seconds%", String.valueOf(plugin.getConfig().getInt("notifyCooldown"))));

							notifyList.add(p.getName());

							// Converts the cooldown from seconds to server ticks at 20 per second;
							// for example, 10 seconds gives 200 ticks.
							int speed = plugin.getConfig().getInt("notifyCooldown") * 20;

							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin , new Runnable(){
								@Override
								public void run() {
									if(notifyList.contains(p.getName())){
										notifyList.remove(p.getName());
									}
								}
							}, speed);
							// The first request only warns; a repeat while the name is still
							// listed clears it and carries on to enable.
							return;
						}

						else {
							if(notifyList.contains(p.getName())){
								notifyList.remove(p.getName());
							}
						}
					}
				}

			}
			//BootsNotify end

			//BootsDisable
			if (players.contains(p.getName())) {
				p.sendMessage(MessageManager.bootsDisabled);
				players.remove(p.getName());
				
				// Replaces the worn boots' meta with the blank meta of new leather boots coloured
				// null, which is the default leather colour, and this also drops their name and
				// enchantment.
				if(plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getBoots() != null) {
					Material m = Material.LEATHER_BOOTS;
					ItemStack item = new ItemStack(m,1);
					LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
					meta.setColor(null);
					p.getInventory().getBoots().setItemMeta(meta);
				}
				return;
			}

			//BootsDisable end

			//Require leather boots to be worn
			if(plugin.getConfig().getBoolean("requireArmour")) {	

				// An empty slot or non-leather boots stop the call before any charge.
				if(p.getInventory().getBoots() == null || p.getInventory().getBoots().getType() != Material.LEATHER_BOOTS) {
					p.sendMessage(MessageManager.bootsNotWearing);

					return;
				}
			}

			//bootsPrice
			if(plugin.getConfig().getBoolean("Boots.payPerUse")) {
				if(!ignorePay) {

					// On failure the call returns before the boots are replaced.
					EconomyResponse r = plugin.econ.withdrawPlayer(p, plugin.getConfig().getInt("Boots.price"));

					if(r.transactionSuccess()) {

					}

					else {
						p.sendMessage(MessageManager.bootsNoMoney.replace("%price%", String.valueOf(plugin.getConfig().getInt("Boots.price"))));

						return;
					}
				}
			}

			ItemStack bootsItem = new ItemStack(Material.LEATHER_BOOTS);
			p.getPlayer().getInventory().setBoots(bootsItem);

			p.updateInventory();

			//Enchant
			if(plugin.getConfig().getBoolean("Boots.enchant")) {
				ItemMeta boots = p.getInventory().getBoots().getItemMeta();
				boots.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
				boots.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				p.getInventory().getBoots().setItemMeta(boots);

				p.updateInventory();
			}

			//Name
			String name = plugin.getConfig().getString("Boots.name");
			if (name.equals("default")) {
				name = "Leather Boots";
			}

			ItemMeta meta = p.getInventory().getBoots().getItemMeta();
			meta.setDisplayName("§3§r" + ChatColor.translateAlternateColorCodes('&', name));
			p.getInventory().getBoots().setItemMeta(meta);

			p.updateInventory();

			// Adding the name last makes the next call take the disable branch.
			players.add(p.getName());

			if(msg) {//Showmsg
				p.sendMessage(MessageManager.bootsEnabled);
			}
		}
	}
}
