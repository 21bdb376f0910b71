// Stand-in for the Bukkit API's item stack. getItemMeta hands out a copy that setItemMeta stores.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public void setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.copy();
    }

    /** What a player sees of the item: type, amount, display name and lore. */
    @Override
    public String toString() {
        String text = type + " x" + amount;
        if (meta.hasDisplayName()) {
            text += " \"" + meta.getDisplayName() + "\"";
        }
        return meta.hasLore() ? text + " " + meta.getLore() : text;
    }
}
