// Stand-in for the Bukkit API, which no registry here serves: the command that a sender typed, which the plug-in only receives.
package org.bukkit.command;

public class Command {
}
