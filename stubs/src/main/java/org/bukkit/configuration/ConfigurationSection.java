// Stand-in for the Bukkit API, which no registry here serves: values under dotted paths, over defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map;
	protected ConfigurationSection defaults;
	protected boolean copyDefaults;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	/**
	 * The value at a dotted path, or the default's when this section has none there.
	 */
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object values = get(path);
		if (values instanceof List) {
			for (Object value : (List<?>) values) {
				// Every element is added, including null and nested maps, unlike Bukkit, which
				// keeps only strings, numbers, booleans and characters.
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = path.isEmpty() ? map : get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		// A null value is kept under its key, unlike Bukkit, where set with null removes the key.
		section.put(keys[keys.length - 1], value);
	}

	/**
	 * Deep values are the leaves under their dotted paths. With copyDefaults the defaults come first
	 * and this section's own values over them.
	 */
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<>();
		if (copyDefaults && defaults != null) {
			values.putAll(defaults.getValues(deep));
		}
		flatten("", map, deep, values);
		return values;
	}

	public Set<String> getKeys(boolean deep) {
		return getValues(deep).keySet();
	}

	private static void flatten(String prefix, Map<?, ?> from, boolean deep, Map<String, Object> to) {
		for (Map.Entry<?, ?> entry : from.entrySet()) {
			if (deep && entry.getValue() instanceof Map) {
				flatten(prefix + entry.getKey() + ".", (Map<?, ?>) entry.getValue(), true, to);
			} else {
				to.put(prefix + entry.getKey(), entry.getValue());
			}
		}
	}
}
