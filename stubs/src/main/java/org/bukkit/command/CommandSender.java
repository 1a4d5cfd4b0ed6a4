// Stand-in for the Bukkit API, which no registry here serves: whoever types a command.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
