// Stand-in for the Bukkit API, which no registry here serves: the loaded plug-ins, their listeners and events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private static final Logger log = Logger.getLogger("Minecraft");

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Set<Plugin> enabled = new HashSet<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public List<Plugin> getPlugins() {
		return new ArrayList<>(plugins.values());
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public void enablePlugin(Plugin plugin) {
		if (enabled.add(plugin)) {
			log.info("[" + plugin.getDescription().getName() + "] Enabling " + plugin.getDescription().getName() + " v"
					+ plugin.getDescription().getVersion());
			try {
				plugin.onEnable();
			} catch (RuntimeException e) {
				log.log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), e);
				disablePlugin(plugin);
			}
		}
	}

	/**
	 * Cancels the plug-in's tasks and drops its listeners.
	 */
	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			plugin.onDisable();
			Bukkit.getScheduler().cancelTasks(plugin);
			handlers.removeIf(handler -> handler.plugin() == plugin);
		}
	}

	/**
	 * Finds the listener's public methods marked @EventHandler that take one event.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * Calls each handler whose parameter accepts the event, lowest priority first and in order of
	 * registration within one priority. A cancelled event still reaches the later handlers, but for
	 * those that ignore cancelled events.
	 */
	public void callEvent(Event event) {
		List<Handler> called = new ArrayList<>();
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				called.add(handler);
			}
		}
		called.sort(Comparator.comparing(handler -> handler.method().getAnnotation(EventHandler.class).priority()));
		for (Handler handler : called) {
			if (handler.method().getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable
					&& ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				log.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to "
						+ handler.plugin().getDescription().getName(), e.getCause() != null ? e.getCause() : e);
			}
		}
	}
}
