// Stand-in for the Bukkit API, which no registry here serves: the services that plug-ins provide, by type.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		registrations.put(service, new RegisteredServiceProvider<>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
