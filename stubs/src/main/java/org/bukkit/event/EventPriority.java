// Stand-in for the Bukkit API, which no registry here serves: the order of handlers, lowest first.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL
}
