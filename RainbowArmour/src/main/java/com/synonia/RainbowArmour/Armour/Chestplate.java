/*
 * Toggles a rainbow leather chestplate for one player in the same sequence as the boots handler:
 * the permission check, a notify warning that holds back the first request, disable if the name is
 * listed, the requireArmour check, an optional Vault charge, then a new named and optionally
 * enchanted chestplate. Its public players list is the state that both this class and the full-set
 * handler change.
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
 * This class handles the Chestplate executor.
 */
public class Chestplate {

	private Main plugin;

	public Chestplate(Main passedPlugin) {
		this.plugin = passedPlugin;
	}

	// Chestplate
	public ArrayList<String> players = new ArrayList<>();

	// Notify list
	private ArrayList<String> notifyList = new ArrayList<>();

	// Chestplate
	public void actionChestplate(Player p, boolean ignorePay, boolean msg) {

		// Either the node or operator status passes; a refusal only sends the no-permission text.
		if (!p.hasPermission("rainbowarmour.chestplate") && !p.isOp()) {
			p.sendMessage(plugin.noPermission);
		}

		else {

			// ChestplateNotify

			if (p.hasPermission("rainbowarmour.notify")) {
				// Warns only when a chestplate of any kind is worn and the player's name is not in
				// players.
				if (p.getInventory().getChestplate() != null) {
					if (!players.contains(p.getName())) {

						// If the player has no notify-cooldown active, send the message and start one
						if (!notifyList.contains(p.getName())) {

							p.sendMessage(MessageManager.notify.replace("%item%", MessageManager.chestplateName)
									.replace("%seconds%", String.valueOf(plugin.getConfig().getInt("notifyCooldown"))));

							notifyList.add(p.getName());

							// Example: a notifyCooldown of 5 schedules the removal 100 ticks
							// later.
							int speed = plugin.getConfig().getInt("notifyCooldown") * 20;

							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									// The contains check leaves the task harmless when a repeat
									// request has already removed the name.
									if (notifyList.contains(p.getName())) {
										notifyList.remove(p.getName());
									}
								}
							}, speed);
							// Returning here means the first request never reaches the disable or
							// enable steps.
							return;
						}

						else {
							if (notifyList.contains(p.getName())) {
								notifyList.remove(p.getName());
							}
						}
					}
				}

			}
			// ChestplateNotify end

			// ChestplateDisable
			if (players.contains(p.getName())) {
				p.sendMessage(MessageManager.chestplateDisabled);
				players.remove(p.getName());
				// The worn chestplate's whole meta is replaced by a blank leather meta with a null
				// colour, restoring the default leather colour and discarding any name or
				// enchantment.
				if (plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getChestplate() != null) {
					Material m = Material.LEATHER_CHESTPLATE;
					ItemStack item = new ItemStack(m, 1);
					LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
					meta.setColor(null);
					p.getInventory().getChestplate().setItemMeta(meta);
				}
				return;
			}

			// ChestplateDisable end

			// Require a leather chestplate to be worn
			if (plugin.getConfig().getBoolean("requireArmour")) {

				// An empty slot or a non-leather chestplate ends the call before any money is
				// taken.
				if (p.getInventory().getChestplate() == null
						|| p.getInventory().getChestplate().getType() != Material.LEATHER_CHESTPLATE) {
					p.sendMessage(MessageManager.chestplateNotWearing);
					return;
				}
			}

			// ChestplatePrice
			if (plugin.getConfig().getBoolean("Chestplate.payPerUse")) {
				if (!ignorePay) {

					EconomyResponse r = plugin.econ.withdrawPlayer(p,
							plugin.getConfig().getInt("Chestplate.price"));

					if (r.transactionSuccess()) {

					}

					else {
						// The refusal shows the same configured price that was charged.
						p.sendMessage(MessageManager.chestplateNoMoney.replace("%price%",
								String.valueOf(plugin.getConfig().getInt("Chestplate.price"))));
						return;
					}
				}
			}

			// ChestplateData
			ItemStack chestplateItem = new ItemStack(Material.LEATHER_CHESTPLATE);
			p.getPlayer().getInventory().setChestplate(chestplateItem);
			p.updateInventory();

			// Enchant
			if (plugin.getConfig().getBoolean("Chestplate.enchant")) {
				ItemMeta chestplate = p.getInventory().getChestplate().getItemMeta();
				// Level 1 Power with the restriction override and a hidden enchantment line gives
				// the glint without listing the enchantment.
				chestplate.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
				chestplate.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				p.getInventory().getChestplate().setItemMeta(chestplate);

				p.updateInventory();
			}

			// Name
			String name = plugin.getConfig().getString("Chestplate.name");
			if (name.equals("default")) {
				name = "Leather Tunic";
			}

			ItemMeta meta = p.getInventory().getChestplate().getItemMeta();
			// Ampersand colour codes in the configured name are translated, after a
			// colour-and-reset prefix.
			meta.setDisplayName("§3§r" + ChatColor.translateAlternateColorCodes('&', name));
			p.getInventory().getChestplate().setItemMeta(meta);

			p.updateInventory();

			// Listed only once the item is fully set up, so the next call disables it.
			players.add(p.getName());

			if (msg) {// Showmsg
				p.sendMessage(MessageManager.chestplateEnabled);
			}
		}
	}
}
