// Stand-in for the server API: a plugin's config, its file's values over the bundled defaults.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /**
     * Returns itself here; Bukkit returns a separate options object.
     */
    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
        copyDefaults = value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) {
        // A missing path throws here; Bukkit returns an empty list.
        return new ArrayList<>((List<String>) get(path));
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public Map<String, Object> toSave() {
        Map<String, Object> saved = new LinkedHashMap<>();
        if (copyDefaults) {
            saved.putAll(defaults);
        }
        saved.putAll(values);
        return saved;
    }
}
