// Stand-in for the Bukkit API's configuration section: values under dotted paths, each dot a
// nested section, with defaults that are read where a value is missing.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemorySection {
    protected Map<String, Object> root = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    protected boolean copyDefaults;

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** Stands for the options object; its one option, copyDefaults, is kept here. */
    public MemorySection options() {
        return this;
    }

    public MemorySection copyDefaults(boolean copy) {
        copyDefaults = copy;
        return this;
    }

    public Object get(String path) {
        Map<String, Object> section = section(path, false);
        Object value = section == null ? null : section.get(leaf(path));
        return value == null ? defaults.get(path) : value;
    }

    public void set(String path, Object value) {
        // A null value is stored as an entry here, unlike Bukkit, which removes the key for null.
        section(path, true).put(leaf(path), value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** Sets each default whose path holds no value yet. */
    protected void copyMissingDefaults() {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Map<String, Object> section = section(entry.getKey(), true);
            section.putIfAbsent(leaf(entry.getKey()), entry.getValue());
        }
    }

    private static String leaf(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String path, boolean create) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                if (!create) {
                    return null;
                }
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        return section;
    }
}
