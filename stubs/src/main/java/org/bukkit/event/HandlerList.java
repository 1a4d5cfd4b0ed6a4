// Stand-in for the Bukkit API, which no registry here serves: an event type's handler list. The stand-in's
// PluginManager finds handlers by reflection, so the list itself holds nothing.
package org.bukkit.event;

public class HandlerList {
}
