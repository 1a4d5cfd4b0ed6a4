// Stand-in for the Bukkit API, which no registry here serves: a player at the console, who has permissions, armour slots and an open inventory view.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, CommandSender {

	private final String name;
	private final World world;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	/** The server's op list and this player's permissions, which outlast a stay on the server. */
	private final Set<String> ops;
	private final Map<String, Boolean> permissions;
	private GameMode gameMode = GameMode.SURVIVAL;
	/** The view of another inventory, or null while only the player's own is open. */
	private InventoryView openView;

	public Player(String name, World world, PrintStream out, Set<String> ops, Map<String, Boolean> permissions) {
		this.name = name;
		this.world = world;
		this.out = out;
		this.ops = ops;
		this.permissions = permissions;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	/**
	 * A value set for the player wins; a node never set is true for ops only.
	 */
	@Override
	public boolean hasPermission(String node) {
		return permissions.getOrDefault(node, isOp());
	}

	public boolean isOp() {
		return ops.contains(name);
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public World getWorld() {
		return world;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Player getPlayer() {
		return this;
	}

	/**
	 * Nothing is drawn here, so there is nothing to send.
	 */
	public void updateInventory() {
	}

	public InventoryView openInventory(Inventory top) {
		openView = new InventoryView(this, top, 0);
		return openView;
	}

	/**
	 * In the player's own view raw slots 5 to 8 are the helmet, chestplate, leggings and boots.
	 */
	public InventoryView getOpenInventory() {
		return openView != null ? openView : new InventoryView(this, inventory, 5);
	}

	public void closeInventory() {
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(getOpenInventory()));
		openView = null;
	}
}
