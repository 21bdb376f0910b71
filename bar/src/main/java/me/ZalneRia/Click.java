/*
 * Sells drinks from a nine-slot menu whose title is matched after colour-code translation. A click
 * on menu slot N charges the player the price stored under prices.slots.slot(N+1) through the
 * economy held in Main. On success it announces the purchase, closes the menu and hands over a
 * copy of the slot's item one tick later through giveOrDrop. Other clicks, and clicks the player
 * cannot afford, just close the menu, and the event is cancelled for every click in a matching
 * menu so items never move.
 */
package me.ZalneRia;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.MemorySection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Click implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The cast assumes the clicker is a Player, which is the case for normal inventory clicks.
        Player p = (Player) event.getWhoClicked();

        // The literal is passed through translateAlternateColorCodes so each '&' code becomes the
        // section-sign code the menu title actually holds, and the comparison ignores case.
        if (event.getInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&a&f&a&3&dBar"))) {
            // Cancelling stops the click from taking, placing or swapping the displayed item, so
            // the menu keeps its stock no matter which branch runs below.
            event.setCancelled(true);

            // Raw slots number the top menu first and the player's own inventory after it, while
            // getSlot is local to whichever inventory was clicked. With a nine-slot menu, hotbar
            // slot 0 has raw slot 36 but slot 0, so a mismatch means the click landed in the
            // player's inventory and only closes the menu.
            if (event.getRawSlot() != event.getSlot()) {
                p.closeInventory();
            } else if (event.getSlot() == 0) {
                // Menu slots are zero-based but price keys start at one, so slot 0 reads
                // prices.slots.slot1. The amount is withdrawn straight away, and the response says
                // whether the charge went through.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot1"));

                // Only a successful response leads to the item being given; any failure goes to
                // the refusal branch.
                if (r.transactionSuccess()) {
                    // The stack is read from the menu at the moment of purchase, and the same
                    // reference is what the delayed task later hands to giveOrDrop.
                    ItemStack item = event.getInventory().getItem(0);
                    // Economy.format turns the charged amount into the currency string filled into
                    // %s, while the item's display name is joined into the message text around it.
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    // The item is given one tick later on the main thread because changes to the
                    // player's inventory made inside the click handler can be undone when the
                    // event finishes. Closing the menu first means the give happens after the view
                    // is gone. A drink that finds no room in the inventory is dropped at the
                    // player's feet.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            // Pushes the server's inventory state to the client so the added drink
                            // shows without waiting for a later resync.
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    // The menu is closed before the refusal message so the player sees the chat
                    // line with no menu open.
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 1) {
                // Same flow as slot 0, with slot 1 priced under prices.slots.slot2.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot2"));

                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(1);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 2) {
                // Slot 2 uses prices.slots.slot3, following the slot-plus-one key rule.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot3"));

                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(2);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 3) {
                // Slot 3 maps to prices.slots.slot4.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot4"));

                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(3);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 4) {
                // Slot 4 maps to prices.slots.slot5.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot5"));

                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(4);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 5) {
                // Slot 5 maps to prices.slots.slot6.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot6"));

                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(5);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 6) {
                // Slot 6 maps to prices.slots.slot7.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot7"));
                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(6);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 7) {
                // Slot 7 maps to prices.slots.slot8.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot8"));

                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(7);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else if (event.getSlot() == 8) {
                // Slot 8 is the last priced slot and reads prices.slots.slot9.
                EconomyResponse r = Main.economy.withdrawPlayer(p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot9"));

                if (r.transactionSuccess()) {
                    ItemStack item = event.getInventory().getItem(8);
                    p.sendMessage(String.format(ChatColor.GREEN + "§lYou purchased a " + item.getItemMeta().getDisplayName() + " §a§lfor %s", Main.economy.format(r.amount)));
                    p.closeInventory();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                        @Override
                        public void run() {
                            giveOrDrop(p, item);
                            p.updateInventory();
                        }

                    }, 1l);
                } else {
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED + "You cannot afford this drink!");
                }
            } else {
                // Reached for menu slots above 8, which have no price key, so the player is never
                // charged and only the menu closes.
                p.closeInventory();
            }

        }
    }

    /**
     * Adds the drink to the player's inventory and drops at the player's feet what finds no room.
     */
    private static void giveOrDrop(Player p, ItemStack item) {
        // addItem returns a map of the stacks it could not fit, keyed by argument index. It is
        // empty when everything fit, and then nothing is dropped; with a full inventory the whole
        // drink comes back and is dropped.
        for (ItemStack left : p.getInventory().addItem(item).values()) {
            // Each leftover stack is dropped as an item entity at the player's current location in
            // their world.
            p.getWorld().dropItem(p.getLocation(), left);
        }
    }

    /**
     * Returns null in every case; the purchase code reads its prices through
     * Main.plugin.getConfig() and not through this method.
     */
    private MemorySection getConfig() {
        return null;
    }
}
