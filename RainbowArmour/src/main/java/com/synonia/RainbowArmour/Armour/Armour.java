/*
 * Toggles the full leather set for a player, using the per-piece player lists held by the helmet,
 * chestplate, leggings and boots handlers as its state. A call first clears the player from every
 * piece list that holds them, optionally stripping colour or emptying the slot, and if all four
 * were on, that is the whole action. Otherwise it may stop once for a notify warning, then checks
 * the requireArmour and onlyApplyExistingArmour settings, charges through the Vault economy, puts
 * fresh leather pieces in all four slots, enchants and names them, and adds the player to all four
 * lists.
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
 * This class handles the Armour executor.
 */
public class Armour {

	/**
	 * Shared plugin instance that supplies the config, the economy hook, the no-permission text
	 * and the four piece handlers whose lists this class reads and edits.
	 */
	private Main plugin;

	public Armour(Main passedPlugin) {
		this.plugin = passedPlugin;
	}

	//Notify list
	private ArrayList<String> notifyList = new ArrayList<>();
	

	/**
	 * Toggles the whole set. Operators pass the permission check without the node. The bypass flag
	 * only skips the Armour.payPerUse charge, and the message flag only affects the enabled
	 * message.
	 */
	public void actionArmour(Player p, boolean ignorePay, boolean msg) {

		// Either the node or operator status is enough; a refusal only sends the text and changes
		// nothing.
		if(!p.hasPermission("rainbowarmour.armour") && !p.isOp()) {
			p.sendMessage(plugin.noPermission);
		}
		
		else {

			//ArmourDisable
			int check = 0;
			
			// Each of the four blocks below removes the player from one piece list and adds one to
			// check, so check ends as the number of pieces that were on, from 0 to 4.
			if (plugin.HelmetObj.players.contains(p.getName())) {
				plugin.HelmetObj.players.remove(p.getName());
				
				// The worn item's meta is overwritten with the blank meta of a fresh leather
				// helmet whose colour is set to null, which Bukkit treats as the default leather
				// colour, so any custom name or enchantment on the worn item is dropped as well.
				if(plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getHelmet() != null) {
					Material m = Material.LEATHER_HELMET;
					ItemStack item = new ItemStack(m,1);
					LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
					meta.setColor(null);
					p.getInventory().getHelmet().setItemMeta(meta);
				}
				// Empties the slot outright, whatever the colour setting did above.
				if(plugin.getConfig().getBoolean("destroyArmourOnDisable")) {
					p.getPlayer().getInventory().setHelmet(null);
				}
				
				check++;
			}

			if (plugin.ChestplateObj.players.contains(p.getName())) {
				plugin.ChestplateObj.players.remove(p.getName());
				
				if(plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getChestplate() != null) {
					Material m = Material.LEATHER_CHESTPLATE;
					ItemStack item = new ItemStack(m,1);
					LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
					meta.setColor(null);
					p.getInventory().getChestplate().setItemMeta(meta);
				}
				if(plugin.getConfig().getBoolean("destroyArmourOnDisable")) {
					p.getPlayer().getInventory().setChestplate(null);
				}				
				
				check++;
			}

			if (plugin.LeggingsObj.players.contains(p.getName())) {
				plugin.LeggingsObj.players.remove(p.getName());
				
				if(plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getLeggings() != null) {
					Material m = Material.LEATHER_LEGGINGS;
					ItemStack item = new ItemStack(m,1);
					LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
					meta.setColor(null);
					p.getInventory().getLeggings().setItemMeta(meta);
				}
				if(plugin.getConfig().getBoolean("destroyArmourOnDisable")) {
					p.getPlayer().getInventory().setLeggings(null);
				}				
				
				check++;				
			}

			if (plugin.BootsObj.players.contains(p.getName())) {
				plugin.BootsObj.players.remove(p.getName());
				
				if(plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getBoots() != null) {
					Material m = Material.LEATHER_BOOTS;
					ItemStack item = new ItemStack(m,1);
					LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
					meta.setColor(null);
					p.getInventory().getBoots().setItemMeta(meta);
				}
				if(plugin.getConfig().getBoolean("destroyArmourOnDisable")) {
					p.getPlayer().getInventory().setBoots(null);
				}				
				
				check++;
			}

			//ArmourDisable part2

			if (check > 3) {
				// Only when all four pieces were on does the call end here. Example: with just the
				// helmet and boots on, check is 2, those two are cleared above and the flow goes
				// on to the enable steps below.
				p.sendMessage(MessageManager.armourDisabled);
				
			}

			else {

				//ArmourNotify

				if(p.hasPermission("rainbowarmour.notify")) {
					// The warning applies only when the player wears something in at least one
					// armour slot and had no piece on, that is, check is 0.
					if(p.getInventory().getHelmet() != null || p.getInventory().getChestplate() != null || 
							p.getInventory().getLeggings() != null || p.getInventory().getBoots() != null) {
						if(check == 0) {

							//If the player hasn't been notified yet, send the message and remember it
							if(!notifyList.contains(p.getName())) {

								// %item% takes the set name and %seconds% the notifyCooldown
								// value; the return below ends the call, so the first request only
								// warns.
								p.sendMessage(MessageManager.notify.replace("%item%", MessageManager.armourName)
										.replace("%seconds%", String.valueOf(plugin.getConfig().getInt("notifyCooldown"))));

								notifyList.add(p.getName());

								// The warning lapses after notifyCooldown seconds, 20 ticks each.
								Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									@Override
									public void run() {
										// ArrayList.remove on an absent name just returns false,
										// so it does no harm if a repeat request already cleared
										// the entry.
										notifyList.remove(p.getName());
									}
								}, plugin.getConfig().getInt("notifyCooldown") * 20);

								return;
							}

							else {
								// A repeat within the cooldown removes the entry and goes on to
								// enable the set.
								if(notifyList.contains(p.getName())){
									notifyList.remove(p.getName());
								}
							}
						}
					}

				}
				//ArmourNotify end

				if(plugin.getConfig().getBoolean("requireArmour") && plugin.getConfig().getBoolean("onlyApplyExistingArmour")) {

					// Counts slots without their matching leather piece. Both outcomes return
					// before the price check and item replacement below, so worn pieces are only
					// marked. Example: leather boots alone give missing = 3 and mark just the
					// boots.
					int missing = 0;

					//Only mark the leather pieces the player is already wearing

					if(p.getInventory().getHelmet() != null && p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
						if(p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {

							// Marks the piece as on without replacing, colouring or charging for
							// it.
							plugin.HelmetObj.players.add(p.getName());

						}
					}

					else {
						missing++;
					}
					if(p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getType() == Material.LEATHER_CHESTPLATE) {
						if(p.getInventory().getChestplate().getType() == Material.LEATHER_CHESTPLATE) {

							plugin.ChestplateObj.players.add(p.getName());

						}
					}

					else {
						missing++;
					}
					if(p.getInventory().getLeggings() != null && p.getInventory().getLeggings().getType() == Material.LEATHER_LEGGINGS) {
						if(p.getInventory().getLeggings().getType() == Material.LEATHER_LEGGINGS) {

							plugin.LeggingsObj.players.add(p.getName());

						}
					}

					else {
						missing++;
					}
					if(p.getInventory().getBoots() != null && p.getInventory().getBoots().getType() == Material.LEATHER_BOOTS) {
						if(p.getInventory().getBoots().getType() == Material.LEATHER_BOOTS) {

							plugin.BootsObj.players.add(p.getName());

						}
					}

					else {
						missing++;
					}

					// Four means no leather piece is worn, so nothing was marked; any smaller
					// count is treated as success, and the enabled message follows if msg is set.
					if(missing == 4) {
						p.sendMessage(MessageManager.armourError);
						return;
					}

					else {
						if(msg) {
							p.sendMessage(MessageManager.armourEnabled);
						}
						return;
					}
				}

				else if(plugin.getConfig().getBoolean("requireArmour") && !plugin.getConfig().getBoolean("onlyApplyExistingArmour")) {

					// Here a slot counts as missing when it is empty or holds anything other than
					// its leather piece.
					int missing = 0;

					if(p.getInventory().getHelmet() != null) {
						if(p.getInventory().getHelmet().getType() != Material.LEATHER_HELMET) {
							missing++;
						}
					}

					else {
						missing++;
					}

					if(p.getInventory().getChestplate() != null) {
						if(p.getInventory().getChestplate().getType() != Material.LEATHER_CHESTPLATE) {
							missing++;
						}
					}

					else {
						missing++;
					}

					if(p.getInventory().getLeggings() != null) {
						if(p.getInventory().getLeggings().getType() != Material.LEATHER_LEGGINGS) {
							missing++;
						}
					}

					else {
						missing++;
					}

					if(p.getInventory().getBoots() != null) {
						if(p.getInventory().getBoots().getType() != Material.LEATHER_BOOTS) {
							missing++;
						}
					}

					else {
						missing++;
					}

					// At most one slot may lack its leather piece. Example: three leather pieces
					// and an iron helmet give missing = 1, so the full set is still applied.
					if(missing > 1) {
						p.sendMessage(MessageManager.armourNotWearing);
						return;
					}
				}

				//armourPrice
				if(plugin.getConfig().getBoolean("Armour.payPerUse")) {
					if(!ignorePay) {
						// The configured price is read as an int and withdrawn through Vault; on
						// failure the message shows that same price and the call returns before
						// any slot is touched, so the player keeps their current armour.
						EconomyResponse r = plugin.econ.withdrawPlayer(p, plugin.getConfig().getInt("Armour.price"));

						if(r.transactionSuccess()) {
							//nothing		
						}

						else {

							p.sendMessage(MessageManager.armourNoMoney.replace("%price%", String.valueOf(plugin.getConfig().getInt("Armour.price"))));
							return;
						}					
					}
				}

				// Each slot gets a new plain leather piece, replacing whatever was worn there.
				p.getPlayer().getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
				p.getPlayer().getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
				p.getPlayer().getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
				p.getPlayer().getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));

				// Resends the inventory to the client after the slot changes.
				p.updateInventory();

				//Enchant
				if(plugin.getConfig().getBoolean("Armour.enchant")) {
					// Each piece gets level 1 Power with the level-restriction override and its
					// enchantment line hidden, so it shows the enchanted glint without a visible
					// enchantment.
					ItemMeta helmet = p.getInventory().getHelmet().getItemMeta();
					helmet.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
					helmet.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					p.getInventory().getHelmet().setItemMeta(helmet);

					ItemMeta chestplate = p.getInventory().getChestplate().getItemMeta();
					chestplate.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
					chestplate.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					p.getInventory().getChestplate().setItemMeta(chestplate);

					ItemMeta leggings = p.getInventory().getLeggings().getItemMeta();
					leggings.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
					leggings.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					p.getInventory().getLeggings().setItemMeta(leggings);

					ItemMeta boots = p.getInventory().getBoots().getItemMeta();
					boots.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
					boots.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					p.getInventory().getBoots().setItemMeta(boots);

					p.updateInventory();
				}

				//Name

				//Helmet
				String name = plugin.getConfig().getString("Helmet.name");
				// The literal value "default" selects the vanilla display name of the piece.
				if (name.equals("default")) {
					name = "Leather Cap";
				}

				ItemMeta meta = p.getInventory().getHelmet().getItemMeta();
				// The name is prefixed with a colour code and a reset, and ampersand codes in the
				// configured text become section-sign codes. Example: "&cRed Cap" shows as "Red
				// Cap" in red.
				meta.setDisplayName("§3§r" + ChatColor.translateAlternateColorCodes('&', name));
				p.getInventory().getHelmet().setItemMeta(meta);

				//Chestplate
				String cname = plugin.getConfig().getString("Chestplate.name");
				if (cname.equals("default")) {
					cname = "Leather Tunic";
				}

				ItemMeta cmeta = p.getInventory().getChestplate().getItemMeta();
				cmeta.setDisplayName("§3§r" + ChatColor.translateAlternateColorCodes('&', cname));
				p.getInventory().getChestplate().setItemMeta(cmeta);

				//Leggings
				String lname = plugin.getConfig().getString("Leggings.name");
				if (lname.equals("default")) {
					lname = "Leather Trousers";
				}

				ItemMeta lmeta = p.getInventory().getLeggings().getItemMeta();
				lmeta.setDisplayName("§3§r" + ChatColor.translateAlternateColorCodes('&', lname));
				p.getInventory().getLeggings().setItemMeta(lmeta);

				//Boots
				String bname = plugin.getConfig().getString("Boots.name");
				if (bname.equals("default")) {
					bname = "Leather Boots";
				}

				ItemMeta bmeta = p.getInventory().getBoots().getItemMeta();
				bmeta.setDisplayName("§3§r" + ChatColor.translateAlternateColorCodes('&', bname));
				p.getInventory().getBoots().setItemMeta(bmeta);

				p.updateInventory();

				// The player joins all four piece lists only after every item is in place; on the
				// next call these entries are what the disable blocks at the top find.
				plugin.HelmetObj.players.add(p.getName());
				plugin.ChestplateObj.players.add(p.getName());
				plugin.LeggingsObj.players.add(p.getName());
				plugin.BootsObj.players.add(p.getName());

				if(msg) {//Showmsg
					p.sendMessage(MessageManager.armourEnabled);
				}
			}
		}					
	}
}
