/*
 * Lets players mark the item in their main hand as locked by appending a configured lore line, and
 * remove that mark again, through the itemlock and itemunlock commands. A lock is just that exact
 * colour-translated lore string, so both commands and the drop listener test for it with
 * List.contains on the item's lore. The LockableItems list decides which materials may be handled:
 * an empty list means any, a first entry starting with "!" makes it a deny list, and otherwise it
 * is an allow list. Messages and the list are read into fields once, when the plugin object is
 * constructed, and all handlers share them.
 */
package nub.dev.pickLocks;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class PickLocks extends JavaPlugin implements Listener {
    /**
     * Each message is run through translateAlternateColorCodes so that '&' codes become chat
     * colours. The lockLore field gets the same treatment, so the stored lore line holds the
     * translated text and comparisons must use this field rather than the raw config value.
     */
    String noPerms = ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermsMSG"));
    String alreadyLocked = ChatColor.translateAlternateColorCodes('&', getConfig().getString("AlreadyLockedMSG"));
    String notLocked = ChatColor.translateAlternateColorCodes('&', getConfig().getString("NotLockedMSG"));
    String unlocked = ChatColor.translateAlternateColorCodes('&', getConfig().getString("SuccessfullyUnlockedMSG"));
    String locked = ChatColor.translateAlternateColorCodes('&', getConfig().getString("SuccessfullyLockedMSG"));
    String cantLock = ChatColor.translateAlternateColorCodes('&', getConfig().getString("CantBeLockedMSG"));
    String lockLore = ChatColor.translateAlternateColorCodes('&', getConfig().getString("LockLore"));
    /**
     * Material names as given by Material.toString(), for example DIAMOND_PICKAXE.
     */
    List<String> items = getConfig().getStringList("LockableItems");

    public void onEnable(){
        getServer().getPluginManager().registerEvents(this, this);

        // Copies the defaults bundled with the plugin into the loaded config, and
        // saveDefaultConfig writes config.yml to the data folder only if no file is there yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("itemlock")){
            if(sender instanceof Player && sender.hasPermission("itemlock.lock")){
                Player p = (Player) sender;
                // Items such as an empty hand have no meta, and catching this here keeps the later
                // pickmeta calls from meeting null.
                if(p.getInventory().getItemInMainHand().getItemMeta() == null){
                    p.sendMessage(cantLock);
                    return true;
                }
                if(items.size() > 0) {
                    // A leading "!" turns the list into a list of items that may not be locked
                    if(items.get(0).startsWith("!")) {
                        // Every entry, not just the first, has its first character dropped before
                        // the match, so "!STONE_SWORD" is compared as STONE_SWORD.
                        for(String item : items) {
                            if (item.substring(1).equals(p.getInventory().getItemInMainHand().getType().toString())) {
                                p.sendMessage(cantLock);
                                return false;
                            }
                        }
                        // Locking works on a copy of the held stack. The lock line is added to the
                        // lore unless it is already there, the meta is written back with
                        // setItemMeta, and setItemInMainHand puts the copy in the player's hand.
                        ItemStack pick = new ItemStack(p.getInventory().getItemInMainHand());
                        ItemMeta pickmeta = pick.getItemMeta();
                        if (pickmeta.hasLore()) {
                            List<String> pickLore = pickmeta.getLore();
                            // Skipping the add when the line is present keeps at most one lock
                            // line per item, so a single unlock clears it.
                            if (!pickLore.contains(lockLore)) {
                                pickLore.add(lockLore);
                                pickmeta.setLore(pickLore);
                                pick.setItemMeta(pickmeta);
                                p.getInventory().setItemInMainHand(pick);
                                p.sendMessage(locked);
                            } else {
                                p.sendMessage(alreadyLocked);
                            }
                        }else{
                            // With no lore yet, a fresh list holding only the lock line is set.
                            List<String> pickLore = new ArrayList<>();
                            pickLore.add(lockLore);
                            pickmeta.setLore(pickLore);
                            pick.setItemMeta(pickmeta);
                            p.getInventory().setItemInMainHand(pick);
                            p.sendMessage(locked);
                        }
                    }else if(items.contains(p.getInventory().getItemInMainHand().getType().toString())){
                        // Runs the same lock steps as the deny-list branch, here for a material
                        // named in the allow list.
                        ItemStack pick = new ItemStack(p.getInventory().getItemInMainHand());
                        ItemMeta pickmeta = pick.getItemMeta();
                        if (pickmeta.hasLore()) {
                            List<String> pickLore = pickmeta.getLore();
                            if (!pickLore.contains(lockLore)) {
                                pickLore.add(lockLore);
                                pickmeta.setLore(pickLore);
                                pick.setItemMeta(pickmeta);
                                p.getInventory().setItemInMainHand(pick);
                                p.sendMessage(locked);
                            } else {
                                p.sendMessage(alreadyLocked);
                            }
                        }else{
                            List<String> pickLore = new ArrayList<>();
                            pickLore.add(lockLore);
                            pickmeta.setLore(pickLore);
                            pick.setItemMeta(pickmeta);
                            p.getInventory().setItemInMainHand(pick);
                            p.sendMessage(locked);
                        }
                    }else{
                        // An allow list is in use and the held material is not on it.
                        sender.sendMessage(cantLock);
                    }

                }else{
                    // With an empty list, any item that has meta can be locked, using the same
                    // steps.
                    ItemStack pick = new ItemStack(p.getInventory().getItemInMainHand());
                    ItemMeta pickmeta = pick.getItemMeta();
                    if (pickmeta.hasLore()) {
                        List<String> pickLore = pickmeta.getLore();
                        if (!pickLore.contains(lockLore)) {
                            pickLore.add(lockLore);
                            pickmeta.setLore(pickLore);
                            pick.setItemMeta(pickmeta);
                            p.getInventory().setItemInMainHand(pick);
                            p.sendMessage(locked);
                        } else {
                            p.sendMessage(alreadyLocked);
                        }
                    }else{
                        List<String> pickLore = new ArrayList<>();
                        pickLore.add(lockLore);
                        pickmeta.setLore(pickLore);
                        pick.setItemMeta(pickmeta);
                        p.getInventory().setItemInMainHand(pick);
                        p.sendMessage(locked);
                    }
                }
            }else{
                sender.sendMessage(noPerms);
            }
        }
        if(cmd.getName().equalsIgnoreCase("itemunlock")){
            if(sender instanceof Player && sender.hasPermission("itemlock.unlock")){
                Player p = (Player) sender;
                // As for locking, an empty or "!" list lets any held item be unlocked.
                if(items.isEmpty() || items.get(0).startsWith("!") || items.contains(p.getInventory().getItemInMainHand().getType().toString())){
                    ItemStack pick = new ItemStack(p.getInventory().getItemInMainHand());
                    ItemMeta pickmeta = pick.getItemMeta();
                    // Unlike the lock command, this branch tests for null meta, so an empty hand
                    // gets the notLocked message.
                    if (pickmeta != null && pickmeta.hasLore()) {
                        List<String> pickLore = pickmeta.getLore();
                        if (pickLore.contains(lockLore)) {
                            // List.remove(Object) drops only the first matching line; because
                            // locking never adds a second one, this clears the lock.
                            pickLore.remove(lockLore);
                            pickmeta.setLore(pickLore);
                            pick.setItemMeta(pickmeta);
                            p.getInventory().setItemInMainHand(pick);
                            p.sendMessage(unlocked);
                        }else{
                            p.sendMessage(notLocked);
                        }
                    }else{
                        sender.sendMessage(notLocked);
                    }
                }else{
                    sender.sendMessage(cantLock);
                }
            }else{
                sender.sendMessage(noPerms);
            }
        }
        if(cmd.getName().equalsIgnoreCase("itemlockreload")){
            // There is no Player test here, so the console can reload as well.
            if(sender.hasPermission("itemlock.reload")){
                reloadConfig();
                // Writes the freshly reloaded values back to config.yml.
                saveConfig();
                sender.sendMessage(ChatColor.GREEN + "Successfully reloaded config file!");
            }else{
                sender.sendMessage(noPerms);
            }
        }
        // Returns true for every path that reaches here, whichever command ran.
        return true;
    }
    /**
     * Checks only materials whose name contains PICKAXE, such as IRON_PICKAXE, and cancelling the
     * event keeps a locked pickaxe in the inventory. Other locked items can still be dropped.
     */
    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        ItemStack pick = new ItemStack(e.getItemDrop().getItemStack());
        if(pick.getType().toString().contains("PICKAXE")){
            ItemMeta pickmeta = pick.getItemMeta();
            if(pickmeta.hasLore()){
                List<String> pickLore = pickmeta.getLore();
                // Matches only when a lore line equals the translated lock text exactly.
                if(pickLore.contains(lockLore)){
                    e.setCancelled(true);
                }
            }
        }
    }
}
