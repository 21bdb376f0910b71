/*
 * Checks the /bar menu: what it shows, buying a drink by clicking it, and the refusals for the
 * console, a short balance and a click outside the menu.
 */
package me.ZalneRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.hamcrest.CoreMatchers.containsString;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ShopTest extends StandInServerTest {

    @Test
    public void barOpensTheMenuThatClickRecognises() throws Exception {
        start(true, "names:", "  slots:", "    slot1: '&6Ale'");
        String out = play("join Alice", "Alice /bar");
        // Slot1's default price of 1000.0 gives a prize of 2000.0, double the price, and the menu
        // has one row of 9 slots.
        assertThat(out, containsString("Alice opens \"§a§f§a§3§dBar\" (9 slots)\n"
                + "  0: POTION x1 \"§6Ale\" [§aBuy: 1000.0, §3Chance of winning: 50/100, §aChance to double your money (2000.0), §7Bar Drink]\n"));
    }

    @Test
    public void buyingADrinkWithdrawsItsPriceAndGivesItOneTickLater() throws Exception {
        start(true);
        play("join Alice", "give Alice 6000", "Alice /bar");
        Inventory own = server.getPlayer("Alice").getInventory();
        // act, unlike play, lets no tick pass, so the empty slot 0 below shows the drink is handed
        // over a tick after the click.
        server.act("Alice click 1");
        assertNull(own.getItem(0));
        server.getScheduler().tick();
        // 6000 less the 5000 price leaves 1,000; the inventory line is printed by the delivery
        // during that tick.
        assertEquals("to Alice: §a§lYou purchased a §4Default Name §a§lfor $5,000.00\nAlice closes the view\n"
                + "Alice's click is cancelled\nAlice's inventory: [0: " + own.getItem(0) + "]\n"
                + "balance of Alice: $1,000.00\n", printed() + play("balance Alice"));
        assertThat(own.getItem(0).toString(), containsString("§aBuy: 5000.0"));
    }

    @Test
    public void barFromTheConsoleOpensNothing() throws Exception {
        start(true);
        assertEquals("to console: §cOnly players can use the bar!\n", play("console /bar"));
    }

    @Test
    public void aDrinkThatFindsNoRoomIsDroppedAtThePlayersFeet() throws Exception {
        start(true);
        play("join Alice", "give Alice 1000", "Alice /bar");
        Inventory own = server.getPlayer("Alice").getInventory();
        for (int i = 0; i < own.getSize(); i++) {
            own.setItem(i, new ItemStack(Material.BREAD, 1));
        }
        assertThat(play("Alice click 0"), containsString("\"§4Default Name\" [§aBuy: 1000.0, §3Chance of winning: 50/100, "
                + "§aChance to double your money (2000.0), §7Bar Drink] drops at Alice's feet\n"));
    }

    @Test
    public void aDrinkThePlayerCannotAffordIsNotSold() throws Exception {
        start(true);
        // 999 is 1 short of slot1's 1000 price.
        play("join Alice", "give Alice 999", "Alice /bar");
        assertEquals("Alice closes the view\nto Alice: §cYou cannot afford this drink!\nAlice's click is cancelled\n"
                + "balance of Alice: $999.00\n", play("Alice click 0", "balance Alice"));
        assertNull(server.getPlayer("Alice").getInventory().getItem(0));
    }

    @Test
    public void aClickBelowTheMenuClosesItAndSellsNothing() throws Exception {
        start(true);
        // Raw slot 9 is the first slot of Alice's own inventory, just below the 9-slot menu.
        play("join Alice", "give Alice 1000000", "Alice /bar");
        assertEquals("Alice closes the view\nAlice's click is cancelled\nbalance of Alice: $1,000,000.00\n",
                play("Alice click 9", "balance Alice"));
    }
}
