// Stand-in for Vault's economy API, which no registry here serves: the built-in Vault plug-in's economy, whose balances live in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {

	private final Map<String, Double> balances = new HashMap<>();

	public void setBalance(String playerName, double amount) {
		balances.put(playerName, amount);
	}

	/**
	 * A withdrawal that the balance covers succeeds and deducts it; any other fails and leaves the
	 * balance as it was.
	 */
	public EconomyResponse withdrawPlayer(Player player, double amount) {
		double balance = balances.getOrDefault(player.getName(), 0.0);
		if (amount < 0 || amount > balance) {
			return new EconomyResponse(false);
		}
		balances.put(player.getName(), balance - amount);
		return new EconomyResponse(true);
	}
}
