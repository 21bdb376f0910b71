// Stand-in for the Bukkit API's inventory: a titled row of slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inventory {
    private final String name;
    private final ItemStack[] slots;

    public Inventory(String name, int size) {
        this.name = name;
        this.slots = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** Puts each item in the first empty slot; returns what finds no room, by its argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int n = 0; n < items.length; n++) {
            left.put(n, items[n]);
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    slots[i] = left.remove(n);
                    break;
                }
            }
        }
        return left;
    }

    /** One line a filled slot, "index: item". */
    public List<String> describe() {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                lines.add(i + ": " + slots[i]);
            }
        }
        return lines;
    }
}
