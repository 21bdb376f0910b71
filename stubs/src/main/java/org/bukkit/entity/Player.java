// Stand-in for the Bukkit API's player: an online player of the stand-in server, who prints what
// they would see.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final World world;
    private final PrintStream out;
    private final Inventory inventory = new Inventory("Inventory", 36);
    private Inventory openInventory;

    public Player(String name, Set<String> permissions, World world, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.world = world;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        out.println("to " + name + ": " + message);
    }

    public boolean hasPermission(String permission) {
        // Only permissions named on join pass here; Bukkit also grants permissions by their
        // defaults, such as to operators.
        return permissions.contains(permission);
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(name + "'s feet");
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The top inventory of the view the player has open, or null. */
    public Inventory getOpenInventory() {
        // Bukkit returns an InventoryView instead, never null.
        return openInventory;
    }

    public void openInventory(Inventory view) {
        openInventory = view;
        out.println(name + " opens \"" + view.getName() + "\" (" + view.getSize() + " slots)");
        for (String line : view.describe()) {
            out.println("  " + line);
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            out.println(name + " closes the view");
        }
    }

    public void updateInventory() {
        out.println(name + "'s inventory: " + inventory.describe());
    }

    public void addPotionEffect(PotionEffect effect) {
        out.println(name + " gets " + effect);
    }
}
