/*
 * Runs when a player finishes consuming an item. If the item is a potion marked as a bar drink, it
 * pays out or penalises the player according to per-slot settings in the plugin configuration.
 * OnDrink first builds nine potion stacks whose names and lore come from the names, prices, chance
 * and prizes keys for slot1 to slot9. It then checks the consumed item for a display name and a
 * gray Bar Drink lore line, and matches that name against each configured slot name in turn. The
 * first matching slot rolls a number from 0 to 99 against its chance: a win deposits the slot's
 * prize through Main.economy, and a loss sends a message and applies blindness and nausea. Shared
 * state is reached only through Main.plugin's configuration and Main.economy, and both must be set
 * before the first event arrives.
 */
package me.ZalneRia;

import java.util.ArrayList;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Its handler fires only after the class is registered with the server's plugin manager, as with
 * any Bukkit listener.
 */
public class Drink implements Listener {
    public static Economy econ = null;

    /**
     * Called for every item a player consumes, including food, so the type check below filters out
     * everything except potions. This method never cancels the event, so the outcome here does not
     * stop the potion being used up.
     */
    @EventHandler
    public void OnDrink(PlayerItemConsumeEvent event) {
        setupEconomy();
        ItemStack consumed = event.getItem();
        // Any non-potion item leaves the method with no reads, messages or effects.
        if(consumed.getType().equals(Material.POTION)) {
            // Nine single-potion stacks, one per configured slot. Each gets that slot's display
            // name and a four-line lore in the blocks below.
            ItemStack drink1 = new ItemStack(Material.POTION, 1);
            ItemStack drink2 = new ItemStack(Material.POTION, 1);
            ItemStack drink3 = new ItemStack(Material.POTION, 1);
            ItemStack drink4 = new ItemStack(Material.POTION, 1);
            ItemStack drink5= new ItemStack(Material.POTION, 1);
            ItemStack drink6 = new ItemStack(Material.POTION, 1);
            ItemStack drink7 = new ItemStack(Material.POTION, 1);
            ItemStack drink8 = new ItemStack(Material.POTION, 1);
            ItemStack drink9 = new ItemStack(Material.POTION, 1);
            ItemMeta imeta1 = drink1.getItemMeta();
            // Every potion consumed reaches these reads, including ordinary potions with no name,
            // so names.slots.slot1 through slot9 must all exist in the config. A missing key
            // yields null, and the replaceAll call on it throws before any bar-drink check is
            // made.
            String slotName1 = Main.plugin.getConfig().getString("names.slots.slot1");
            // replaceAll turns each & into the section sign, which the client reads as a
            // formatting code. For example, a config value of &6Ale becomes §6Ale and shows in
            // gold. The same translation is applied to the slot names in the comparisons further
            // down, so both sides are compared in translated form.
            imeta1.setDisplayName(slotName1.replaceAll("&", "§"));
            ItemMeta imeta2 = drink2.getItemMeta();
            String slotName2 = Main.plugin.getConfig().getString("names.slots.slot2");
            imeta2.setDisplayName(slotName2.replaceAll("&", "§"));
            ItemMeta imeta3 = drink3.getItemMeta();
            String slotName3 = Main.plugin.getConfig().getString("names.slots.slot3");
            imeta3.setDisplayName(slotName3.replaceAll("&", "§"));
            ItemMeta imeta4 = drink4.getItemMeta();
            String slotName4 = Main.plugin.getConfig().getString("names.slots.slot4");
            imeta4.setDisplayName(slotName4.replaceAll("&", "§"));
            ItemMeta imeta5 = drink5.getItemMeta();
            String slotName5 = Main.plugin.getConfig().getString("names.slots.slot5");
            imeta5.setDisplayName(slotName5.replaceAll("&", "§"));
            ItemMeta imeta6 = drink6.getItemMeta();
            String slotName6 = Main.plugin.getConfig().getString("names.slots.slot6");
            imeta6.setDisplayName(slotName6.replaceAll("&", "§"));
            ItemMeta imeta7 = drink7.getItemMeta();
            String slotName7 = Main.plugin.getConfig().getString("names.slots.slot7");
            imeta7.setDisplayName(slotName7.replaceAll("&", "§"));
            ItemMeta imeta8 = drink8.getItemMeta();
            String slotName8 = Main.plugin.getConfig().getString("names.slots.slot8");
            imeta8.setDisplayName(slotName8.replaceAll("&", "§"));
            ItemMeta imeta9 = drink9.getItemMeta();
            String slotName9 = Main.plugin.getConfig().getString("names.slots.slot9");
            imeta9.setDisplayName(slotName9.replaceAll("&", "§"));
            // Lore lines, top to bottom, are: price, win chance out of 100, prize amount, and the
            // gray Bar Drink marker.
            ArrayList<String> lore = new ArrayList<String>();
            // Prices, chances and prizes are read here with getString, so they appear exactly as
            // typed in the config. A missing key is concatenated as the text null.
            lore.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot1"));
            // The "/100" label matches the roll further down, which draws from 100 values.
            lore.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot1") + "/100");
            lore.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot1") + ")");
            // This line must stay exactly equal to the text isBarDrink searches for, gray colour
            // code included. If it differs, a potion carrying this lore will not be recognised as
            // a bar drink.
            lore.add(ChatColor.GRAY + "Bar Drink");
            imeta1.setLore(lore);
            // The edited meta is stored on the stack only through setItemMeta, so the name and
            // lore set above take effect at this point.
            drink1.setItemMeta(imeta1);
            // Slots 2 to 9 repeat this block with their own lore list and slotN keys. Changing the
            // lore layout means editing all nine blocks the same way.
            ArrayList<String> lore1 = new ArrayList<String>();
            lore1.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot2"));
            lore1.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot2") + "/100");
            lore1.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot2") + ")");
            lore1.add(ChatColor.GRAY + "Bar Drink");
            imeta2.setLore(lore1);
            drink2.setItemMeta(imeta2);
            ArrayList<String> lore2 = new ArrayList<String>();
            lore2.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot3"));
            lore2.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot3") + "/100");
            lore2.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot3") + ")");
            lore2.add(ChatColor.GRAY + "Bar Drink");
            imeta3.setLore(lore2);
            drink3.setItemMeta(imeta3);
            ArrayList<String> lore3 = new ArrayList<String>();
            lore3.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot4"));
            lore3.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot4") + "/100");
            lore3.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot4") + ")");
            lore3.add(ChatColor.GRAY + "Bar Drink");
            imeta4.setLore(lore3);
            drink4.setItemMeta(imeta4);
            ArrayList<String> lore4 = new ArrayList<String>();
            lore4.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot5"));
            lore4.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot5") + "/100");
            lore4.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot5") + ")");
            lore4.add(ChatColor.GRAY + "Bar Drink");
            imeta5.setLore(lore4);
            drink5.setItemMeta(imeta5);
            ArrayList<String> lore5 = new ArrayList<String>();
            lore5.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot6"));
            lore5.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot6") + "/100");
            lore5.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot6") + ")");
            lore5.add(ChatColor.GRAY + "Bar Drink");
            imeta6.setLore(lore5);
            drink6.setItemMeta(imeta6);
            ArrayList<String> lore6 = new ArrayList<String>();
            lore6.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot7"));
            lore6.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot7") + "/100");
            lore6.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot7") + ")");
            lore6.add(ChatColor.GRAY + "Bar Drink");
            imeta7.setLore(lore6);
            drink7.setItemMeta(imeta7);
            ArrayList<String> lore7 = new ArrayList<String>();
            lore7.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot8"));
            lore7.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot8") + "/100");
            lore7.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot8") + ")");
            lore7.add(ChatColor.GRAY + "Bar Drink");
            imeta8.setLore(lore7);
            drink8.setItemMeta(imeta8);
            ArrayList<String> lore8 = new ArrayList<String>();
            lore8.add(ChatColor.GREEN + "Buy: " + Main.plugin.getConfig().getString("prices.slots.slot9"));
            lore8.add(ChatColor.DARK_AQUA + "Chance of winning: " + Main.plugin.getConfig().getString("chance.slots.slot9") + "/100");
            lore8.add(ChatColor.GREEN + "Chance to double your money (" + Main.plugin.getConfig().getString("prizes.slots.slot9") + ")");
            lore8.add(ChatColor.GRAY + "Bar Drink");
            imeta9.setLore(lore8);
            drink9.setItemMeta(imeta9);
            // Messages, deposits and potion effects below all go to this player.
            Player p = event.getPlayer();
            // Three conditions gate any outcome: the item is a potion, it has a display name, and
            // isBarDrink finds the gray Bar Drink lore line. hasDisplayName must hold before
            // getDisplayName is compared below. A potion renamed to a slot name but lacking the
            // lore line gets no bar effect, and neither does one carrying the lore line with no
            // name.
            if (event.getItem().getType().equals(Material.POTION) && event.getItem().getItemMeta().hasDisplayName() && isBarDrink(event.getItem().getItemMeta())) {
                ItemStack item = event.getItem();
                // Slots are tried in order 1 to 9, and only the first whose translated name equals
                // the item's display name runs. If slot3 and slot5 share a name, slot3 always
                // wins. The match is exact and case-sensitive, colour codes included. A display
                // name that matches no slot falls through with nothing happening.
                if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot1").replaceAll("&", "§"))) {
                    // A fresh roll per drink means every drink of a slot has the same odds,
                    // regardless of earlier wins or losses.
                    Random r = new Random();
                    // nextInt(100) returns 0 to 99 inclusive, giving 100 equally likely outcomes.
                    int chance = r.nextInt(100);
                    // A config chance of c wins on c of 100 rolls. For example, 50 wins 50/100,
                    // 0 or a negative value never wins, and 100 or more always wins. A missing key
                    // reads as 0.
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot1")) {
                        // Vault's name-based depositPlayer pays the slot's prize, which is read as
                        // a double. A missing prizes key reads as 0.0, so a win then deposits
                        // nothing. Main.economy must be non-null here, or the call throws.
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot1"));
                        // The response reports whether the economy accepted the deposit. Only an
                        // accepted deposit produces the earned message.
                        if (dep.transactionSuccess()) {
                            // The amount shown is the one the response reports, passed through the
                            // economy's own formatter. It enters as a %s argument, so any percent
                            // sign or other character in the formatted text is not read as a
                            // format code.
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            // A rejected deposit leaves the player with no money and no tipsy
                            // effects; this message is the only result.
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        // Only a losing roll adds potion effects; a win, even one whose deposit
                        // fails, never does.
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        // CONFUSION is Bukkit's name for nausea. It is given the same duration and
                        // level as the blindness above, so both wear off together.
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot2").replaceAll("&", "§"))) {
                    // Slots 2 to 9 repeat slot1's roll, payout and loss handling using their own
                    // chance.slots and prizes.slots keys. Any change to the outcome logic must be
                    // copied into all nine branches to keep the slots consistent.
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    // Worked example: a chance.slots.slot2 of 25 wins on rolls 0 to 24, which is
                    // 25 of the 100 outcomes, and loses on rolls 25 to 99.
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot2")) {
                        // The prize is read at the moment of the win, so an edited and reloaded
                        // config takes effect on the next drink without rebuilding any item.
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot2"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot3").replaceAll("&", "§"))) {
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    // A slot set to 100 or more always wins, because every roll from 0 to 99 is
                    // below it; that slot never gives the tipsy effects.
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot3")) {
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot3"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot4").replaceAll("&", "§"))) {
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot4")) {
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot4"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot5").replaceAll("&", "§"))) {
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    // A chance of 0 never wins, because no roll is below 0, so every drink of that
                    // slot ends in the tipsy effects.
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot5")) {
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot5"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot6").replaceAll("&", "§"))) {
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot6")) {
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot6"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot7").replaceAll("&", "§"))) {
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    // The chance value is read fresh on every drink, so changing it in the config
                    // changes the odds without touching existing potions. The lore on potions
                    // built earlier keeps showing the old figure.
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot7")) {
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot7"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot8").replaceAll("&", "§"))) {
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot8")) {
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot8"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                } else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot9").replaceAll("&", "§"))) {
                    Random r = new Random();
                    int chance = r.nextInt(100);
                    // This is the last branch tried: a bar drink whose name matches none of the
                    // nine slots ends here with no message, money or effect.
                    if (chance < Main.plugin.getConfig().getInt("chance.slots.slot9")) {
                        EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot9"));
                        if (dep.transactionSuccess()) {
                            p.sendMessage(String.format(ChatColor.GREEN + "§lYou held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                        } else {
                            p.sendMessage(ChatColor.RED + "There was a problem with the transaction!");
                        }
                    } else {
                        p.sendMessage(ChatColor.GRAY + "Your drink did nothing, but you feel a little tipsy!");
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                    }
                }
            }
        }
    }
    private void setupEconomy() {
    }

    /**
     * A meta counts as a bar drink when any line of its lore equals ChatColor.GRAY followed by Bar
     * Drink, in any position. A line in another colour, or with extra spaces, does not count.
     */
    private boolean isBarDrink(ItemMeta meta) {
        // The && chain stops at the first false test, so getLore is read only after hasLore
        // reports lore present. An item with no lore returns false.
        return meta.hasLore() && meta.getLore() != null && meta.getLore().contains(ChatColor.GRAY + "Bar Drink");
    }
}
