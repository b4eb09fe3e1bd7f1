// Stand-in for the server API: item types.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND_SWORD,
    WOODEN_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE, NETHERITE_PICKAXE
}
