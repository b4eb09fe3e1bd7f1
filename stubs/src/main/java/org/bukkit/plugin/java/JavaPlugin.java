// Stand-in for the server API: a plugin's base, its files in plugins/<name>/ under the working folder.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Server server = new Server();
    private final Path configFile = Paths.get("plugins", (String) resource("plugin.yml").get("name"), "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        Map<String, Object> values = null;
        try {
            if (Files.exists(configFile)) {
                values = new Yaml().load(new String(Files.readAllBytes(configFile), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = new FileConfiguration(values == null ? new LinkedHashMap<>() : values, resource("config.yml"));
    }

    public void saveConfig() {
        write(getConfig().toSave());
    }

    public void saveDefaultConfig() {
        if (!Files.exists(configFile)) {
            // Dumps the parsed defaults, dropping the bundled file's comments and layout; Bukkit
            // copies the resource as is.
            write(resource("config.yml"));
        }
    }

    private void write(Map<String, Object> values) {
        try {
            Files.createDirectories(configFile.getParent());
            Files.write(configFile, new Yaml().dump(values).getBytes("UTF-8"));
        } catch (IOException e) {
            // Write failures throw here; Bukkit's saveConfig and saveDefaultConfig log them
            // instead.
            throw new UncheckedIOException(e);
        }
    }

    private Map<String, Object> resource(String name) {
        return new Yaml().load(getClass().getClassLoader().getResourceAsStream(name));
    }
}
