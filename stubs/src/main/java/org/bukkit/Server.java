// Stand-in for a Bukkit server, which no registry here serves: it loads plugins/*.jar, holds the players, counts the scheduler's ticks and reads console lines. There is no world, no block and no network.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Container;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private static final Logger log = Logger.getLogger("Minecraft");
	private static final List<String> SLOTS = List.of("helmet", "chestplate", "leggings", "boots");

	private final File root;
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new Economy();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	/** Ops and permissions by player name: they may be set before a player joins and outlast a quit. */
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Map<String, Boolean>> permissions = new HashMap<>();

	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		this.console = new ConsoleCommandSender(out);
	}

	/**
	 * Starts in the working folder and reads console lines until stop or the end of input.
	 */
	public static void main(String[] args) throws IOException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true,
				StandardCharsets.UTF_8));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.line(line)) {
		}
		server.stop();
	}

	/**
	 * Enables the built-in Vault plug-in and each plugins/*.jar, then runs the first tick.
	 */
	public void start() throws IOException {
		Bukkit.server = this;
		servicesManager.register(Economy.class, economy);
		pluginManager.addPlugin(JavaPluginLoader.init(new JavaPlugin() {
		}, new PluginDescriptionFile(Map.of("name", "Vault", "version", "1.0")), null, new File(root, "plugins/Vault")));
		File[] jars = new File(root, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		if (jars == null) {
			jars = new File[0];
		}
		Arrays.sort(jars);
		ClassLoader loader = JavaPluginLoader.classLoader(jars);
		for (File jar : jars) {
			try {
				pluginManager.addPlugin(JavaPluginLoader.load(jar, loader));
			} catch (ReflectiveOperationException | IOException | RuntimeException e) {
				log.log(Level.SEVERE, "Could not load " + jar, e);
			}
		}
		Set<Plugin> seen = new HashSet<>();
		for (Plugin plugin : pluginManager.getPlugins()) {
			enableAfterDependencies(plugin, seen);
		}
		// Time moves only here and on the wait console line, one tick for each tick() call, unlike
		// a Bukkit server, whose ticks run on their own.
		scheduler.tick();
		out.println("Server ready. Type a console line (join NAME, NAME /COMMAND, show NAME, wait TICKS, ...) or stop.");
	}

	/**
	 * Enables first the present plug-ins that plugin.yml names under depend and softdepend.
	 */
	private void enableAfterDependencies(Plugin plugin, Set<Plugin> seen) {
		// A plug-in whose hard dependency is absent is still enabled, and seen cuts a dependency
		// cycle, unlike Bukkit, which leaves such plug-ins unloaded.
		if (seen.add(plugin)) {
			for (List<String> names : List.of(plugin.getDescription().getDepend(), plugin.getDescription().getSoftDepend())) {
				for (String name : names) {
					Plugin dependency = pluginManager.getPlugin(name);
					if (dependency != null) {
						enableAfterDependencies(dependency, seen);
					}
				}
			}
			pluginManager.enablePlugin(plugin);
		}
	}

	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact, case-sensitive name matches, unlike Bukkit, whose getPlayer also accepts a
	 * player whose name starts with the given text, in any case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}

	/**
	 * Carries out one console line; false after stop.
	 */
	public boolean line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(player(words[0]), words, 1);
			} else {
				switch (words[0]) {
					case "" -> {
					}
					case "stop" -> {
						stop();
						return false;
					}
					case "join" -> join(words[1]);
					case "op" -> ops.add(words[1]);
					case "deop" -> ops.remove(words[1]);
					case "perm" -> permissions(words[1]).put(words[2], Boolean.parseBoolean(words[3]));
					case "money" -> economy.setBalance(words[1], Double.parseDouble(words[2]));
					case "wear" -> wear(player(words[1]), words[2], words[3]);
					case "gamemode" -> player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
					case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
					case "close" -> player(words[1]).closeInventory();
					case "hopper" -> hopper(String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
					case "die" -> pluginManager.callEvent(new PlayerDeathEvent(player(words[1])));
					case "quit" -> {
						pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
						players.remove(words[1]);
					}
					// Only the kick event fires and the player always leaves, unlike Bukkit, where
					// a cancelled kick keeps the player and a kick that goes through also fires
					// PlayerQuitEvent.
					case "kick" -> {
						pluginManager.callEvent(new PlayerKickEvent(player(words[1])));
						players.remove(words[1]);
					}
					case "wait" -> {
						for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
							scheduler.tick();
						}
					}
					case "show" -> show(player(words[1]));
					default -> out.println("Unknown console line: " + line);
				}
			}
		} catch (RuntimeException e) {
			out.println("Cannot carry out '" + line + "': " + e);
		}
		return true;
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player named " + name + " is online");
		}
		return players.get(name);
	}

	private Map<String, Boolean> permissions(String name) {
		return permissions.computeIfAbsent(name, key -> new HashMap<>());
	}

	/**
	 * The player enters world "world" in survival mode with empty armour slots.
	 */
	private void join(String name) {
		Player player = new Player(name, world, out, ops, permissions(name));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	private void wear(Player player, String slot, String material) {
		if (!SLOTS.contains(slot)) {
			throw new IllegalArgumentException("no armour slot " + slot);
		}
		player.getInventory().setItem(SLOTS.indexOf(slot),
				material.equals("none") ? null : new ItemStack(Material.valueOf(material.toUpperCase())));
	}

	/**
	 * When no handler cancels the click, the item leaves the slot.
	 */
	private void click(Player player, int rawSlot) {
		InventoryView view = player.getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, false);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			view.setItem(rawSlot, null);
		}
	}

	private void hopper(String chestName) {
		Container chest = () -> chestName;
		InventoryMoveItemEvent event = new InventoryMoveItemEvent(new Inventory(chest, 27, "Chest"));
		pluginManager.callEvent(event);
		out.println("Hopper into " + chestName + ": " + (event.isCancelled() ? "cancelled" : "moved"));
	}

	private void show(Player player) {
		for (int slot = 0; slot < SLOTS.size(); slot++) {
			ItemStack item = player.getInventory().getItem(slot);
			out.println(SLOTS.get(slot) + ": " + (item == null ? "empty" : item));
		}
		out.println(player.getOpenInventory());
	}

	/**
	 * Hands the command to the enabled plug-in whose plugin.yml names it or one of its aliases.
	 */
	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		String[] args = Arrays.copyOfRange(words, at + 1, words.length);
		for (Plugin plugin : pluginManager.getPlugins()) {
			for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
				Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
				// A permission that plugin.yml gives a command is not checked before onCommand,
				// unlike Bukkit, which tests it first and refuses a sender who lacks it.
				if (pluginManager.isPluginEnabled(plugin) && (command.getKey().equalsIgnoreCase(label)
						|| (aliases instanceof List ? (List<?>) aliases : List.of(String.valueOf(aliases))).contains(label))) {
					try {
						plugin.onCommand(sender, new Command(), label, args);
					} catch (RuntimeException e) {
						log.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin "
								+ plugin.getDescription().getName(), e);
						sender.sendMessage("An internal error occurred while attempting to perform this command");
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}
}
