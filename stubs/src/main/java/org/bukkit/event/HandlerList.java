// Stand-in for the Bukkit API, which no registry here serves: an event type's handler list, empty since the PluginManager finds handlers by reflection.
package org.bukkit.event;

public class HandlerList {
}
