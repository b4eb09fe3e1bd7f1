// Stand-in for the server API: a stack of items; its meta goes in and out as copies; air has none.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type);
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        ItemMeta copy = new ItemMeta();
        copy.setLore(meta.getLore());
        return type == Material.AIR ? null : copy;
    }

    /**
     * Null throws here, while Bukkit accepts it and clears the meta.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new ItemMeta();
        meta.setLore(itemMeta.getLore());
        return true;
    }
}
