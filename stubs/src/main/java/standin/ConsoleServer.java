// Stand-in for a Minecraft server: loads the plugin jar from plugins/ and plays one player, who holds the given
// permissions, at the console.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Player {
    private final JavaPlugin plugin;
    private final Set<String> permissions;
    private final Consumer<String> out;
    private final PlayerInventory inventory = new PlayerInventory();

    public ConsoleServer(JavaPlugin plugin, Set<String> permissions, Consumer<String> out) {
        this.plugin = plugin;
        this.permissions = permissions;
        this.out = out;
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public void sendMessage(String message) {
        out.accept(message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public static void main(String[] args) throws Exception {
        File jar = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))[0];
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description(loader).get("main")).getConstructor().newInstance();
        plugin.onEnable();
        ConsoleServer server = new ConsoleServer(plugin, new HashSet<>(Arrays.asList(args)), System.out::println);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.play(in.nextLine());
        }
    }

    private static Map<String, Object> description(ClassLoader loader) {
        return new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    }

    /** Plays one line; all the player sees goes to out. */
    public void play(String line) {
        Map<?, ?> commands = (Map<?, ?>) description(plugin.getClass().getClassLoader()).get("commands");
        String[] words = line.trim().split(" +");
        String[] hold = line.trim().split(" +", 3);
        // Aliases in plugin.yml are not matched and the command's listed permission is not tested,
        // as Bukkit would do before calling onCommand.
        if (words[0].startsWith("/") && commands.containsKey(words[0].substring(1))) {
            String name = words[0].substring(1);
            // The result is discarded; Bukkit sends the command's plugin.yml usage text when
            // onCommand returns false.
            plugin.onCommand(this, new Command(name), name, Arrays.copyOfRange(words, 1, words.length));
        } else if (hold[0].equals("hold") && hold.length > 1
                && Arrays.stream(Material.values()).anyMatch(type -> type.name().equals(hold[1]))) {
            ItemStack stack = new ItemStack(Material.valueOf(hold[1]));
            ItemMeta meta = stack.getItemMeta();
            if (meta != null) {
                meta.setLore(hold.length > 2 ? Collections.singletonList(hold[2]) : null);
                stack.setItemMeta(meta);
            }
            inventory.setItemInMainHand(stack);
        } else if (line.trim().equals("drop")) {
            ItemStack stack = inventory.getItemInMainHand();
            PlayerDropItemEvent event = new PlayerDropItemEvent(() -> stack);
            plugin.getServer().getPluginManager().callEvent(event);
            ItemMeta meta = stack.getItemMeta();
            out.accept((event.isCancelled() ? "kept " : "dropped ") + stack.getType() + " "
                    + (meta != null && meta.hasLore() ? meta.getLore() : "[]"));
            if (!event.isCancelled()) {
                inventory.setItemInMainHand(new ItemStack(Material.AIR));
            }
        } else {
            out.accept("Unknown command: " + line);
        }
    }
}
