/*
 * Drives the PickLocks plugin through ConsoleServer and checks, in order, every line the player
 * sees. Each play call first deletes plugins/PickLocks/config.yml, then writes it anew or leaves
 * it absent, before enabling a fresh plugin, so no call sees a file an earlier one left behind.
 * Scripted lines hold an item, run a command or drop what is held, and each message plus each
 * drop's outcome lands in one list that is compared whole.
 */
package nub.dev.pickLocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import standin.ConsoleServer;

class PickLocksTest {
    static final Path CONFIG = Paths.get("plugins/PickLocks/config.yml");
    static final String ALL = "itemlock.lock itemlock.unlock itemlock.reload";

    /** What the player sees, over this config file or none. */
    static List<String> play(String config, String permissions, String... lines) throws Exception {
        // Deleting first means a null config lets onEnable start with no file at all, as on a
        // first run.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.write(CONFIG, config.getBytes());
        }
        PickLocks plugin = new PickLocks();
        plugin.onEnable();
        List<String> seen = new ArrayList<>();
        // An empty permissions string still splits into one empty string, so that set grants none
        // of the real permissions.
        ConsoleServer server = new ConsoleServer(plugin, new HashSet<>(Arrays.asList(permissions.split(" "))), seen::add);
        for (String line : lines) {
            server.play(line);
        }
        return seen;
    }

    @Test
    void firstEnableWritesConfigAndLockedPickaxeIsKept() throws Exception {
        // The second lock is expected to be refused, the locked pickaxe stays in hand when
        // dropped, and STONE is refused under the default config.
        assertEquals(Arrays.asList("§aItem locked.", "§cAlready locked.", "kept IRON_PICKAXE [§7Locked]",
                "§cCannot be locked."),
                play(null, ALL, "hold IRON_PICKAXE", "/itemlock", "/itemlock", "drop", "hold STONE", "/itemlock"));
        assertTrue(Files.exists(CONFIG));
    }

    @Test
    void notListRefusesItsItemsAndEmptyListLocksAny() throws Exception {
        // Entries prefixed with '!' are expected to exclude their types, so STONE is refused while
        // IRON_PICKAXE locks and unlocks.
        assertEquals(Arrays.asList("§cCannot be locked.", "§aItem locked.", "§aItem unlocked."),
                play("LockableItems: ['!DIAMOND_SWORD', '!STONE']", ALL, "hold STONE", "/itemlock",
                        "hold IRON_PICKAXE", "/itemlock", "/itemunlock"));
        // Nothing is held at first, so the hand is AIR and both commands fail; a locked sword is
        // still expected to drop.
        assertEquals(Arrays.asList("§cCannot be locked.", "§cNot locked.", "§aItem locked.",
                "dropped DIAMOND_SWORD [§7Locked]"),
                play("LockableItems: []", ALL, "/itemlock", "/itemunlock", "hold DIAMOND_SWORD", "/itemlock", "drop"));
    }

    @Test
    void unlockKeepsEarlierLore() throws Exception {
        // The existing lore line "Sharp" is expected to survive a lock and unlock round trip.
        assertEquals(Arrays.asList("§aItem locked.", "§aItem unlocked.", "§cNot locked.",
                "dropped STONE_PICKAXE [Sharp]"),
                play(null, ALL, "hold STONE_PICKAXE Sharp", "/itemlock", "/itemunlock", "/itemunlock", "drop"));
    }

    @Test
    void reloadAndNoPermission() throws Exception {
        assertEquals(Arrays.asList("§aSuccessfully reloaded config file!"), play(null, ALL, "/itemlockreload"));
        // With no permissions, all three commands are refused alike.
        assertEquals(Arrays.asList("§cNo permission.", "§cNo permission.", "§cNo permission."),
                play(null, "", "/itemlock", "/itemunlock", "/itemlockreload"));
    }
}
