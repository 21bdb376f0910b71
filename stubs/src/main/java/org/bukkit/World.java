// Stand-in for the Bukkit API's world: an item dropped in it is only printed, as the game is not
// simulated.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World {
    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public void dropItem(Location location, ItemStack item) {
        out.println(item + " drops at " + location);
    }
}
