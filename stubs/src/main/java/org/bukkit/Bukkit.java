// Stand-in for the Bukkit API's static entry point: hands on to the running stand-in Server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server running) {
        server = running;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /** The owner is not kept: the stand-in has no block or entity that holds an inventory. */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(title, size);
    }
}
