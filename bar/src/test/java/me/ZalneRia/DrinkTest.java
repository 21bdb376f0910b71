/*
 * Checks what drinking does: a drink bought from the bar menu either pays its slot's prize or
 * leaves the player tipsy with nothing, while an ordinary potion or food changes nothing.
 */
package me.ZalneRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.hamcrest.CoreMatchers.containsString;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class DrinkTest extends StandInServerTest {

    /** Gives the player exactly the price and buys the drink at that menu slot. */
    private void buy(String price, int slot) {
        // The price is given exactly, so the balance is 0 after buying; every played line ends
        // with a tick, so the bought drink sits in inventory slot 0 when play returns.
        play("join Alice", "give Alice " + price, "Alice /bar", "Alice click " + slot);
    }

    @Test
    public void aWinningDrinkPaysItsOwnSlotsPrize() throws Exception {
        // Config keys count from slot1 and clicks from 0, so slot2 is click 1, priced 5000 by
        // default; a chance of 100 makes the win certain.
        start(true, "names:", "  slots:", "    slot2: '&6Ale'", "chance:", "  slots:", "    slot2: 100");
        buy("5000", 1);
        String out = play("Alice drink 0", "balance Alice");
        // 5000 went in and all of it paid for the drink, so the 10,000 balance is the whole prize,
        // twice the price.
        assertThat(out, containsString("to Alice: §a§lYou held down your drink and earned $10,000.00\n"));
        assertThat(out, containsString("balance of Alice: $10,000.00\n"));
    }

    @Test
    public void aLosingDrinkMakesThePlayerTipsyAndPaysNothing() throws Exception {
        start(true, "chance:", "  slots:", "    slot1: -1");
        buy("1000", 0);
        String out = play("Alice drink 0", "balance Alice");
        assertThat(out, containsString("to Alice: §7Your drink did nothing, but you feel a little tipsy!\n"
                + "Alice gets BLINDNESS for 200 ticks, amplifier 2\nAlice gets CONFUSION for 200 ticks, amplifier 2\n"));
        assertThat(out, containsString("balance of Alice: $0.00\n"));
    }

    @Test
    public void aPlainPotionOrFoodChangesNothing() throws Exception {
        start(true, "chance:", "  slots:", "    slot1: 100");
        play("join Alice");
        ItemStack potion = new ItemStack(Material.POTION, 1);
        ItemMeta meta = potion.getItemMeta();
        // It carries the default drink's display name but not a bar drink's lore, so telling
        // drinks apart by name alone would fail this test.
        meta.setDisplayName("§4Default Name");
        meta.setLore(Arrays.asList("§7Not a Bar Drink"));
        potion.setItemMeta(meta);
        server.getPlayer("Alice").getInventory().addItem(potion, new ItemStack(Material.BREAD, 1));
        String out = play("Alice drink 0", "Alice drink 1", "balance Alice");
        assertEquals("Alice finishes " + potion + "\nAlice finishes BREAD x1\nbalance of Alice: $0.00\n", out);
    }
}
