/*
 * Bukkit plugin entry point that builds the four armour-piece handlers, the whole-set handler and
 * the GUI, registers itself and three other listeners, loads config and messages.yml, starts
 * metrics and schedulers and hooks into the Vault economy. onCommand routes each subcommand by its
 * first argument, and the piece subcommands pass through a per-world permission check first. Each
 * piece object keeps a players collection of names. Joining adds the player to all four, while a
 * click on worn armour, death, quit and kick remove them and can reset the worn piece's colour.
 * The static update and updated flags tie together the delayed update check, the update command
 * and the notice shown on join.
 */
package com.synonia.RainbowArmour;

import com.synonia.RainbowArmour.API.Events.ArmourClearEvent;
import com.synonia.RainbowArmour.Armour.Armour;
import com.synonia.RainbowArmour.Armour.Boots;
import com.synonia.RainbowArmour.Armour.Chestplate;
import com.synonia.RainbowArmour.Armour.Helmet;
import com.synonia.RainbowArmour.Armour.Leggings;
import com.synonia.RainbowArmour.Commands.Help;
import com.synonia.RainbowArmour.GUI.GUI;
import com.synonia.RainbowArmour.GUI.GUIListeners;
import com.synonia.RainbowArmour.Listeners.LockArmour;
import com.synonia.RainbowArmour.Listeners.ReEnableArmour;
import com.synonia.RainbowArmour.Other.ConfigUpdater;
import com.synonia.RainbowArmour.Other.MessageManager;
import com.synonia.RainbowArmour.Other.Metrics;
import com.synonia.RainbowArmour.Other.SchedulerHandler;
import com.synonia.RainbowArmour.Other.Updater;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class Main extends JavaPlugin implements Listener {
	/**
	 * Set in onEnable, so it only holds the live instance after enabling, and each reload assigns
	 * it again.
	 */
	public static Main plugin;
	private static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Left null when setupEconomy fails, so any reader of it has to check for null first.
	 */
	public static Economy econ = null;
	/**
	 * Set by startUpdater when the check reports an update, and cleared when the update command
	 * starts a download.
	 */
	private static boolean update = false;
	/**
	 * Set only after a successful download, so the update command and the join notice stop
	 * offering another download.
	 */
	private static boolean updated = false;
	public Helmet HelmetObj;
	public Chestplate ChestplateObj;
	public Leggings LeggingsObj;
	public Boots BootsObj;
	public Armour ArmourObj;
	public GUI GUIObj;
	/**
	 * Being static, this map outlives a disable/enable reload. onEnable overwrites the keys
	 * present in messages.yml but never removes keys that were dropped from the file.
	 */
	public static HashMap<String, String> messages = new HashMap<String, String>();
	/**
	 * Names of players who ran clear once and still owe a confirmation. A name leaves the list
	 * only when a clear goes through without being cancelled.
	 */
	private ArrayList<String> clearArmour = new ArrayList<String>();
	/**
	 * Copied from MessageManager after populate runs, so it is null until late in onEnable.
	 */
	public String prefix;
	public String noPermission;

	@Override
	public void onEnable() {
		SchedulerHandler schedulerHandlerObj = new SchedulerHandler(this);
		plugin = this;
		HelmetObj = new Helmet(this);
		ChestplateObj = new Chestplate(this);
		LeggingsObj = new Leggings(this);
		BootsObj = new Boots(this);
		ArmourObj = new Armour(this);
		GUIObj = new GUI(this);

		// Registers this class's own handlers: clickArmour, onDeath, onLeave, onKick and onJoin.
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new ReEnableArmour(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new GUIListeners(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new LockArmour(this), this);
		// copyDefaults lets missing keys fall back to the bundled defaults. saveDefaultConfig
		// writes config.yml only when the file does not exist yet.
		getConfig().options().copyDefaults(true);
		getConfig().options().header(
				"               -=Rainbow Armour Config=- \n \n For documentation, please see the README.yml file. \n ");
		getConfig().options().copyHeader(true);
		saveDefaultConfig();

		ConfigUpdater.update(this, getDescription().getVersion());

		// A sync delayed task with no delay runs on the main thread at the next tick, so the
		// update check happens after enabling has finished rather than during it.
		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				startUpdater();
			}
		});

		// The replace flag is true, so README.yml is rewritten on every enable and any local edits
		// to it are lost.
		saveResource("README.yml", true);

		// Move all messages to hash map and populate the message manager.
		File checkMessagesFile = new File(getDataFolder() + File.separator + "messages.yml");
		// messages.yml is copied from the jar only when it is missing, so edits to an existing
		// file survive restarts.
		if (!checkMessagesFile.exists()) {
			saveResource("messages.yml", false);
			log.warning("[RainbowArmour] Messages file missing... Creating a new one!");
		}
		FileConfiguration messageFile = YamlConfiguration.loadConfiguration(new File(getDataFolder()
				+ File.separator + "messages.yml"));
		// The empty path names the root section, and getKeys(false) returns only top-level keys;
		// each one is stored with its value read as a string.
		for (String messageData : messageFile.getConfigurationSection("").getKeys(false)) {
			messages.put(messageData, messageFile.getString(messageData));
		}
		MessageManager.populate(messages);
		prefix = MessageManager.prefix;
		noPermission = MessageManager.noPermission;

		// Metrics
		try {
			// An IOException from this metrics start is swallowed, so a metrics failure never
			// stops the plugin from enabling.
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {}

		new com.synonia.RainbowArmour.bukkit.Metrics(this);
		schedulerHandlerObj.startSchedulers();

		// Start economy.
		if (!setupEconomy()) {
			log.severe(String.format("[%s] - Vault not found. Economy support will not work.", getDescription().getName()));
		}
	}

	/**
	 * Returns false when the Vault plugin is absent or when no Economy provider is registered. It
	 * returns true only when a non-null provider was stored in econ.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	private void startUpdater() {
		if (getConfig().getBoolean("autoUpdate")) {
			// NO_DOWNLOAD only checks whether an update exists. When autoUpdate is off this whole
			// block is skipped and update stays false.
			Updater updater = new Updater(this, 84323, getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
			update = updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every sender that is not a player, the console among them, is turned away here.
		if (!(sender instanceof Player)) {
			sender.sendMessage("[RainbowArmour] Sadly, you can't be fabulous as console :/");
			return true;
		}

		Player p = (Player) sender;

		// Check if the user inputed any arguments and if so, find correct command.
		if (args.length == 0) {
			if (p.hasPermission("rainbowarmour.gui") && !(getConfig().getBoolean("disableGUI"))) {
				GUIObj.showGUI(p);
				return true;
			} else {
				p.sendMessage(MessageManager.commandNotFound);
				return true;
			}
		}
		// Help.
		if (args[0].equalsIgnoreCase("help")) {
			Help.helpMenu(p, this);
			return true;
		}
		// Reload.
		else if (args[0].equalsIgnoreCase("reload")) {
			// Accepts the admin permission or op. The config is reloaded, then the plugin is
			// disabled and enabled again, which reruns onEnable with its listener registrations
			// and message loading. The local name plugin shadows the static field inside this
			// block.
			if (p.hasPermission("rainbowarmour.admin") || p.isOp()) {
				reloadConfig();
				PluginManager plugin = Bukkit.getPluginManager();
				Plugin RainbowArmour = plugin.getPlugin("RainbowArmour");
				plugin.disablePlugin(RainbowArmour);
				plugin.enablePlugin(RainbowArmour);
				p.sendMessage(MessageManager.prefix + ChatColor.DARK_AQUA + "Plugin Successfully Reloaded.");
				return true;

			} else {
				p.sendMessage(MessageManager.noPermission);
				return true;
			}
		}
		// Helmet.
		else if (args[0].equalsIgnoreCase("helmet") || args[0].equalsIgnoreCase("h")) {
			// Each piece subcommand accepts its full name or a single letter. checkWorld sends the
			// denial message itself, so this branch only has to return true.
			if (checkWorld(p, "helmet")) {
				HelmetObj.actionHelmet(p, false, true);
			}
			return true;
		}
		// Chestplate.
		else if (args[0].equalsIgnoreCase("chestplate") || args[0].equalsIgnoreCase("c")) {
			if (checkWorld(p, "chestplate")) {
				ChestplateObj.actionChestplate(p, false, true);
			}
			return true;
		}
		// Leggings.
		else if (args[0].equalsIgnoreCase("leggings") || args[0].equalsIgnoreCase("l")) {
			if (checkWorld(p, "leggings")) {
				LeggingsObj.actionLeggings(p, false, true);
			}
			return true;
		}
		// Boots.
		else if (args[0].equalsIgnoreCase("boots") || args[0].equalsIgnoreCase("b")) {
			if (checkWorld(p, "boots")) {
				BootsObj.actionBoots(p, false, true);
			}
			return true;
		}
		// Armour.
		else if (args[0].equalsIgnoreCase("armour") || args[0].equalsIgnoreCase("armor") || args[0].equalsIgnoreCase("a")) {
			// The whole set has to pass the world check under both spellings. With the whitelist
			// off, both checks pass.
			if (checkWorld(p, "armour") && checkWorld(p, "armor")) {
				ArmourObj.actionArmour(p, false, true);
			}
			return true;
		}
		// Clear.
		else if (args[0].equalsIgnoreCase("clear") || args[0].equalsIgnoreCase("disable")) {
			if (p.hasPermission("rainbowarmour.clear") || p.isOp()) {
				// The clear goes ahead at once when confirmation is disabled, when the player is
				// already waiting to confirm, or when any second argument is given, as in "clear
				// yes". Otherwise the first call records the name and asks for confirmation, and
				// the second call clears.
				if (getConfig().getBoolean("disableClearConfirmation") || clearArmour.contains(p.getName())
						|| args.length == 2) {
					// Other plugins can cancel the clear through this event. When it is cancelled
					// nothing is removed and the name stays listed, so the next clear skips the
					// confirmation step.
					ArmourClearEvent event = new ArmourClearEvent(p);
					Bukkit.getServer().getPluginManager().callEvent(event);

					if (!event.isCancelled()) {
						clearArmour.remove(p.getName());
						p.sendMessage(MessageManager.clearArmourSuccess);
						// All four armour slots are emptied whether or not the pieces were rainbow
						// ones.
						p.getPlayer().getInventory().setHelmet(null);
						p.getPlayer().getInventory().setChestplate(null);
						p.getPlayer().getInventory().setLeggings(null);
						p.getPlayer().getInventory().setBoots(null);
						p.getPlayer().updateInventory();
					}
				} else {
					p.sendMessage(MessageManager.clearArmourConfirm);
					clearArmour.add(p.getName());
				}
			} else {
				p.sendMessage(MessageManager.noPermission);
			}

			return true;
		}
		// About.
		else if (args[0].equalsIgnoreCase("about")) {
			p.sendMessage(MessageManager.prefix + ChatColor.DARK_AQUA + "RainbowArmour v" + ChatColor.AQUA
					+ getDescription().getVersion() + ChatColor.DARK_AQUA + " by " + ChatColor.GRAY + "examplemaker"
					+ ChatColor.DARK_RED + "101");
			return true;
		}
		// Update if command executor is admin.
		else if (args[0].equalsIgnoreCase("update")) {
			// Only the admin permission is checked here, unlike reload, which also accepts op.
			if (p.hasPermission("rainbowarmour.admin")) {
				// Checked first so that, after a successful download, further calls only repeat
				// the restart notice.
				if (updated) {
					p.sendMessage(prefix
							+ ChatColor.AQUA
							+ "Update: "
							+ ChatColor.DARK_AQUA
							+ "The latest version of RainbowArmour has been downloaded. Please restart to complete the update!");
					return true;
				}
				if (update) {
					// NO_VERSION_CHECK with the download flag set downloads straight away. update
					// is cleared before the result is read, so a failed attempt is not retried
					// until a later check sets the flag again.
					Updater updater = new Updater(this, 84323, getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
					p.sendMessage(prefix + ChatColor.AQUA + "Update: " + ChatColor.DARK_AQUA
							+ "RainbowArmour is now updating, you can check the console for progress.");
					update = false;
					Updater.UpdateResult result = updater.getResult();
					switch (result) {
						case SUCCESS:
							p.sendMessage(prefix
									+ ChatColor.AQUA
									+ "Update: "
									+ ChatColor.DARK_AQUA
									+ "The latest version of RainbowArmour has been downloaded. Please restart to complete the update!");
							// updated becomes true only on SUCCESS, which also suppresses the join
							// notice from now on.
							updated = true;
							break;
						case NO_UPDATE:
							p.sendMessage(prefix + ChatColor.AQUA + "Update: " + ChatColor.DARK_AQUA
									+ "You are currently running the latest version of RainbowArmour.");
							break;
						case DISABLED:
							p.sendMessage(prefix + ChatColor.AQUA + "Update: " + ChatColor.RED
									+ "Due to updating being disabled in config, the update failed.");
							break;
						case FAIL_DOWNLOAD:
							p.sendMessage(prefix + ChatColor.AQUA + "Update: " + ChatColor.RED
									+ "Failed. Unable to download the update.");
							break;
						case FAIL_DBO:
							p.sendMessage(prefix + ChatColor.AQUA + "Update: " + ChatColor.RED
									+ "Failed. Bukkit unreachable.");
							break;
						case FAIL_NOVERSION:
							p.sendMessage(prefix
									+ ChatColor.AQUA
									+ "Update: "
									+ ChatColor.RED
									+ "Failed. Please report a 'FAIL_NOVERSION' error on http://dev.bukkit.org/bukkit-plugins/rainbow-armour/.");
							break;
						case FAIL_BADID:
							p.sendMessage(prefix
									+ ChatColor.AQUA
									+ "Update: "
									+ ChatColor.RED
									+ "Failed. Please report a 'FAIL_BADID' error on http://dev.bukkit.org/bukkit-plugins/rainbow-armour/.");
							break;
						case FAIL_APIKEY:
							p.sendMessage(prefix
									+ ChatColor.AQUA
									+ "Update: "
									+ ChatColor.RED
									+ "Failed. Please report a 'FAIL_APIKEY' error on http://dev.bukkit.org/bukkit-plugins/rainbow-armour/.");
							break;
						case UPDATE_AVAILABLE:
							p.sendMessage(prefix + ChatColor.AQUA + "Update: " + ChatColor.DARK_AQUA
									+ "Update available!");
							break;
					}
					return true;
				} else {
					// Also reached whenever autoUpdate is off, since update is then never set.
					p.sendMessage(prefix + ChatColor.RED + "No updates are available.");
					return true;
				}
			} else {
				p.sendMessage(MessageManager.noPermission);
				return true;
			}
		}
		// No other commands found.
		else {
			p.sendMessage(MessageManager.commandNotFound);
			return true;
		}
	}

	/**
	 * A click that takes a worn piece off stops its colour change; a click that a lock cancelled
	 * leaves the piece as it is.
	 */
	@EventHandler(ignoreCancelled = true)
	public void clickArmour(InventoryClickEvent event) {
		// The cast assumes the clicker is a player.
		Player p = (Player) event.getWhoClicked();
		if (HelmetObj.players.contains(p.getName())) {
			// The clicked item is matched by item equality with the worn helmet rather than by
			// slot, and only for players in the helmet's players collection.
			if (event.getCurrentItem() != null && event.getCurrentItem().equals(p.getInventory().getHelmet())) {
				HelmetObj.players.remove(p.getName());
				if (getConfig().getBoolean("resetArmourColour")) {
					// A fresh leather helmet is built only to get blank leather meta. Setting its
					// colour to null gives the default leather colour, and that meta then replaces
					// all of the worn helmet's meta.
					Material m = Material.LEATHER_HELMET;
					ItemStack i = new ItemStack(m, 1);
					LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
					meta.setColor(null);
					p.getInventory().getHelmet().setItemMeta(meta);
				}
			}
		}
		// Same pattern as the helmet block, applied to the chestplate slot.
		if (ChestplateObj.players.contains(p.getName())) {
			if (event.getCurrentItem() != null && event.getCurrentItem().equals(p.getInventory().getChestplate())) {
				ChestplateObj.players.remove(p.getName());
				if (getConfig().getBoolean("resetArmourColour")) {
					Material m = Material.LEATHER_CHESTPLATE;
					ItemStack i = new ItemStack(m, 1);
					LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
					meta.setColor(null);
					p.getInventory().getChestplate().setItemMeta(meta);
				}
			}
		}
		// Same pattern as the helmet block, applied to the leggings slot.
		if (LeggingsObj.players.contains(p.getName())) {
			if (event.getCurrentItem() != null && event.getCurrentItem().equals(p.getInventory().getLeggings())) {
				LeggingsObj.players.remove(p.getName());
				if (getConfig().getBoolean("resetArmourColour")) {
					Material m = Material.LEATHER_LEGGINGS;
					ItemStack i = new ItemStack(m, 1);
					LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
					meta.setColor(null);
					p.getInventory().getLeggings().setItemMeta(meta);
				}
			}
		}
		// Same pattern as the helmet block, applied to the boots slot.
		if (BootsObj.players.contains(p.getName())) {
			if (event.getCurrentItem() != null && event.getCurrentItem().equals(p.getInventory().getBoots())) {
				BootsObj.players.remove(p.getName());
				if (getConfig().getBoolean("resetArmourColour")) {
					Material m = Material.LEATHER_BOOTS;
					ItemStack i = new ItemStack(m, 1);
					LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
					meta.setColor(null);
					p.getInventory().getBoots().setItemMeta(meta);
				}
			}
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		// Death, quit and kick all end in removePlayers, so a player leaving the game in any of
		// these ways is dropped from all four pieces.
		Player p = event.getEntity().getPlayer();
		removePlayers(p);
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		removePlayers(p);
	}

	@EventHandler
	public void onKick(PlayerKickEvent event) {
		Player p = event.getPlayer();
		removePlayers(p);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// Unless auto armour is disabled, holders of rainbowarmour.auto have whatever they wear
		// replaced by plain leather pieces. They are then added to all four players collections.
		if (!getConfig().getBoolean("disableAutoArmour")) {
			if (p.hasPermission("rainbowarmour.auto")) {
				p.getPlayer().getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
				p.getPlayer().getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
				p.getPlayer().getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
				p.getPlayer().getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
				HelmetObj.players.add(p.getName());
				ChestplateObj.players.add(p.getName());
				LeggingsObj.players.add(p.getName());
				BootsObj.players.add(p.getName());
			}
		}

		// The notice needs autoUpdate on, an update found but not yet downloaded, and the admin
		// permission.
		if (getConfig().getBoolean("autoUpdate")) {
			if (update && !updated) {
				if (p.hasPermission("rainbowarmour.admin")) {
					p.sendMessage(prefix + ChatColor.GOLD
							+ "An update is available for RainbowArmour. Type " + ChatColor.GREEN
							+ "/rainbowarmour update" + ChatColor.GOLD + " to update the plugin.");
				}
			}
		}
	}

	/**
	 * For each piece, the name is dropped first, and the colour is reset only when
	 * resetArmourColour is set. Unlike clickArmour, an empty slot is skipped here, so a player
	 * with nothing in that slot causes no reset attempt.
	 */
	private void removePlayers(Player p) {
		if (HelmetObj.players.contains(p.getName())) {
			HelmetObj.players.remove(p.getName());
			if (getConfig().getBoolean("resetArmourColour") && p.getInventory().getHelmet() != null) {
				Material m = Material.LEATHER_HELMET;
				ItemStack i = new ItemStack(m, 1);
				LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
				meta.setColor(null);
				p.getInventory().getHelmet().setItemMeta(meta);
			}
		}
		if (ChestplateObj.players.contains(p.getName())) {
			ChestplateObj.players.remove(p.getName());
			if (getConfig().getBoolean("resetArmourColour") && p.getInventory().getChestplate() != null) {
				Material m = Material.LEATHER_CHESTPLATE;
				ItemStack i = new ItemStack(m, 1);
				LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
				meta.setColor(null);
				p.getInventory().getChestplate().setItemMeta(meta);
			}
		}
		if (LeggingsObj.players.contains(p.getName())) {
			LeggingsObj.players.remove(p.getName());
			if (getConfig().getBoolean("resetArmourColour") && p.getInventory().getLeggings() != null) {
				Material m = Material.LEATHER_LEGGINGS;
				ItemStack i = new ItemStack(m, 1);
				LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
				meta.setColor(null);
				p.getInventory().getLeggings().setItemMeta(meta);
			}
		}
		if (BootsObj.players.contains(p.getName())) {
			BootsObj.players.remove(p.getName());
			if (getConfig().getBoolean("resetArmourColour") && p.getInventory().getBoots() != null) {
				Material m = Material.LEATHER_BOOTS;
				ItemStack i = new ItemStack(m, 1);
				LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
				meta.setColor(null);
				p.getInventory().getBoots().setItemMeta(meta);
			}
		}
	}

	/**
	 * Ops always pass. Otherwise the per-item or world-wide permission passes: for example, a
	 * player in world "nether" holding rainbowarmour.world.nether.helmet passes the helmet check.
	 * Only when neither permission is held and the whitelist is enabled is the player denied and
	 * sent worldDenied.
	 */
	private boolean checkWorld(Player p, String item) {
		if (p.isOp()) {
			return true;
		}
		if (p.hasPermission("rainbowarmour.world." + p.getWorld().getName() + "." + item)
				|| p.hasPermission("rainbowarmour.world." + p.getWorld().getName())) {
			return true;
		}
		if (!getConfig().getBoolean("enableWorldWhitelist")) {
			return true;
		}
		p.sendMessage(MessageManager.worldDenied);
		return false;
	}
}
