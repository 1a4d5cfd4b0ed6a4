// Stand-in for the Bukkit API, which no registry here serves: something that happened, passed to the listeners.
package org.bukkit.event;

public abstract class Event {

	public abstract HandlerList getHandlers();
}
