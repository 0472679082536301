// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values under dotted paths, nested sections being plain maps. */
public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map)
    {
        this.map = map;
    }

    public Object get(String path)
    {
        Object value = map;
        for (String key : path.split("\\.")) {
            // Always splits on dots; Bukkit uses the root's configurable path separator.
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(get(path));
    }

    public double getDouble(String path)
    {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public void set(String path, Object value)
    {
        Map<String, Object> section = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // A null value is stored as a null entry here, whereas Bukkit's set removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public ConfigurationSection getConfigurationSection(String path)
    {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public ConfigurationSection createSection(String path)
    {
        Map<String, Object> section = new LinkedHashMap<>();
        set(path, section);
        return new ConfigurationSection(section);
    }
}
