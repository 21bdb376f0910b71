/*
 * Runs a Bukkit plugin with a nine-drink bar menu. On enable it registers three event listeners,
 * seeds config defaults for nine slots (name, price, prize, chance) plus a few server-wide money
 * keys, saves the config, and hooks the Vault economy, disabling itself when no provider exists.
 * The /bar command builds a one-row inventory of potions whose names and lore come from that
 * config and opens it for the player. The plugin instance, its logger and the economy are exposed
 * as public static fields, so they are only set once onEnable has run.
 */
package me.ZalneRia;

import java.util.ArrayList;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Logger.getLogger returns the same named logger each time, so this field and the static log
	 * below refer to one instance.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Main plugin;
	public static Logger log = Logger.getLogger("Minecraft");
	/**
	 * Stays null until setupEconomy finds a registered Vault Economy provider, and remains null if
	 * none is registered.
	 */
	public static Economy economy = null;
	public final Drink drink = new Drink();
	public final Click click = new Click();
	/**
	 * The listeners are built when the plugin object is constructed, before onEnable; this one
	 * receives the plugin instance itself.
	 */
	public final PlayerListener pl = new PlayerListener(this);

	   @Override 
	    public void onEnable() {
		    PluginDescriptionFile pdfFile = this.getDescription();
	        log.info("[" + pdfFile.getName() + "] has been enabled!");
	        // All three listener objects are registered before the Vault check, so they stay
	        // registered even if the plugin then disables itself for lack of an economy.
	        this.getServer().getPluginManager().registerEvents(drink, this);
	        this.getServer().getPluginManager().registerEvents(click, this);
	        this.getServer().getPluginManager().registerEvents(pl, this);
	        

	        // Slot N in these keys maps to inventory index N-1 in the bar that onCommand builds,
	        // so slot1 is the leftmost item.
	        this.getConfig().addDefault("names.slots.slot1", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot2", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot3", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot4", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot5", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot6", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot7", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot8", "&4Default Name");
	        this.getConfig().addDefault("names.slots.slot9", "&4Default Name");

	        this.getConfig().addDefault("prices.slots.slot1", 1000.00);
	        this.getConfig().addDefault("prices.slots.slot2", 5000.00);
	        this.getConfig().addDefault("prices.slots.slot3", 7500.00);
	        this.getConfig().addDefault("prices.slots.slot4", 10000.00);
	        this.getConfig().addDefault("prices.slots.slot5", 20000.00);
	        this.getConfig().addDefault("prices.slots.slot6", 50000.00);
	        this.getConfig().addDefault("prices.slots.slot7", 75000.00);
	        this.getConfig().addDefault("prices.slots.slot8", 100000.00);
	        this.getConfig().addDefault("prices.slots.slot9", 150000.00);
	        
	        // Each default prize is twice the matching price, e.g. slot1 costs 1000.0 and pays
	        // 2000.0, which matches the "double your money" lore line.
	        this.getConfig().addDefault("prizes.slots.slot1", 2000.00);
	        this.getConfig().addDefault("prizes.slots.slot2", 10000.00);
	        this.getConfig().addDefault("prizes.slots.slot3", 15000.00);
	        this.getConfig().addDefault("prizes.slots.slot4", 20000.00);
	        this.getConfig().addDefault("prizes.slots.slot5", 40000.00);
	        this.getConfig().addDefault("prizes.slots.slot6", 100000.00);
	        this.getConfig().addDefault("prizes.slots.slot7", 150000.00);
	        this.getConfig().addDefault("prizes.slots.slot8", 200000.00);
	        this.getConfig().addDefault("prizes.slots.slot9", 300000.00);
	        
	        // Each chance is shown to players as a value out of 100, so the default of 50 appears
	        // as "50/100".
	        this.getConfig().addDefault("chance.slots.slot1", 50);
	        this.getConfig().addDefault("chance.slots.slot2", 50);
	        this.getConfig().addDefault("chance.slots.slot3", 50);
	        this.getConfig().addDefault("chance.slots.slot4", 50);
	        this.getConfig().addDefault("chance.slots.slot5", 50);
	        this.getConfig().addDefault("chance.slots.slot6", 50);
	        this.getConfig().addDefault("chance.slots.slot7", 50);
	        this.getConfig().addDefault("chance.slots.slot8", 50);
	        this.getConfig().addDefault("chance.slots.slot9", 50);
	        
	        // Defaults for the server peak count, the announcement text, and two money amounts,
	        // all stored alongside the slot keys.
	        this.getConfig().addDefault("server-player-count", 0);
	        this.getConfig().addDefault("new-server-message", "New server peak of &peak& players! Everyone online gets &money&.");
	        this.getConfig().addDefault("money.each", 100.00);
	        this.getConfig().addDefault("money.periodical", 1000.00);
	        
	        
	        // The defaults must be added before this point; copyDefaults writes any missing keys
	        // into the file on saveConfig while keeping values already present.
	        getConfig().options().copyDefaults(true);
	        saveConfig();
	        // Set after the config is ready but before the economy check; onCommand reads the
	        // config through this static field.
	        plugin = this;
		    // Without a Vault provider the plugin logs a severe message and disables itself,
		    // returning early so nothing after this runs.
		    if (!setupEconomy()) {
		        log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
		        getServer().getPluginManager().disablePlugin(this);
		        return;
		    }
	   }
	  
	   @Override 
	    public void onDisable() {
		    PluginDescriptionFile pdfFile = this.getDescription();
	        log.info("[" + pdfFile.getName() + "] has been disabled!");
	    }
	   /**
	    * Hands a message to every online player through the server's broadcast.
	    */
	   public void broadcastMessage(String message) {
	        getServer().broadcastMessage(message);
	    }
	   /**
	    * Looks up the Economy service registration from the server's services manager and returns
	    * true only when a non-null provider was obtained.
	    */
	   private boolean setupEconomy() {
	        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
	        if (economyProvider != null) {
	            economy = economyProvider.getProvider();    
	        }

	        return (economy != null);
	    }
	   @Override
	   
		public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, String[] args) {
			// Console and other non-player senders get a red notice; returning true tells Bukkit
			// the command was handled, so no usage text is shown.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use the bar!");
				return true;
			}
			Player player = (Player) sender;
			// The label is the name or alias actually typed, compared case-insensitively; any
			// other label falls through to return false, which makes Bukkit print the command's
			// usage.
			if (commandLabel.equalsIgnoreCase("bar")) {
				// Nine separate potion stacks of size one are built, one per bar slot, each
				// getting its own meta and lore below.
				final ItemStack drink1 = new ItemStack(Material.POTION, 1);
				final ItemStack drink2 = new ItemStack(Material.POTION, 1);
				final ItemStack drink3 = new ItemStack(Material.POTION, 1);
				final ItemStack drink4 = new ItemStack(Material.POTION, 1);
				final ItemStack drink5 = new ItemStack(Material.POTION, 1);
				final ItemStack drink6 = new ItemStack(Material.POTION, 1);
				final ItemStack drink7 = new ItemStack(Material.POTION, 1);
				final ItemStack drink8 = new ItemStack(Material.POTION, 1);
				final ItemStack drink9 = new ItemStack(Material.POTION, 1);
				
				// '&' colour codes in the config are turned into Minecraft's section sign
				ItemMeta imeta1 = drink1.getItemMeta();
				// String.replaceAll turns every '&' into a section sign, including any ampersand
				// not followed by a colour code, whereas the title below uses
				// ChatColor.translateAlternateColorCodes.
				String name = plugin.getConfig().getString("names.slots.slot1");
					imeta1.setDisplayName((name.replaceAll("&", "§")));
				ItemMeta imeta2 = drink2.getItemMeta();
				String name1 = plugin.getConfig().getString("names.slots.slot2");
					imeta2.setDisplayName(name1.replaceAll("&", "§"));
				ItemMeta imeta3 = drink3.getItemMeta();
				String name2 = plugin.getConfig().getString("names.slots.slot3");
					imeta3.setDisplayName(name2.replaceAll("&", "§"));
				ItemMeta imeta4 = drink4.getItemMeta();
				String name3 = plugin.getConfig().getString("names.slots.slot4");
					imeta4.setDisplayName(name3.replaceAll("&", "§"));
				ItemMeta imeta5 = drink5.getItemMeta();
				String name4 = plugin.getConfig().getString("names.slots.slot5");
					imeta5.setDisplayName(name4.replaceAll("&", "§"));
				ItemMeta imeta6 = drink6.getItemMeta();
				String name5 = plugin.getConfig().getString("names.slots.slot6");
					imeta6.setDisplayName(name5.replaceAll("&", "§"));
				ItemMeta imeta7 = drink7.getItemMeta();
				String name6 = plugin.getConfig().getString("names.slots.slot7");
					imeta7.setDisplayName(name6.replaceAll("&", "§"));
				ItemMeta imeta8 = drink8.getItemMeta();
				String name7 = plugin.getConfig().getString("names.slots.slot8");
					imeta8.setDisplayName((name7.replaceAll("&", "§")));
				ItemMeta imeta9 = drink9.getItemMeta();
				String name8 = plugin.getConfig().getString("names.slots.slot9");
					imeta9.setDisplayName((name8.replaceAll("&", "§")));


				// getString on a numeric value returns its text form, so with defaults slot1's
				// lore reads "Buy: 1000.0", "Chance of winning: 50/100", "Chance to double your
				// money (2000.0)" and "Bar Drink".
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot1"));
				lore.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot1") + "/100");
				lore.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot1") + ")");
				lore.add(ChatColor.GRAY + "Bar Drink");
				imeta1.setLore(lore);
				
				// getItemMeta hands back a copy, so the name and lore set on imeta1 only reach the
				// item once the meta is written back here.
				drink1.setItemMeta(imeta1);
				ArrayList<String> lore1 = new ArrayList<String>();
				lore1.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot2"));
				lore1.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot2") + "/100");
				lore1.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot2") + ")");
				lore1.add(ChatColor.GRAY + "Bar Drink");
				imeta2.setLore(lore1);
				drink2.setItemMeta(imeta2);
				
				ArrayList<String> lore2 = new ArrayList<String>();
				lore2.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot3"));
				lore2.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot3") + "/100");
				lore2.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot3") + ")");
				lore2.add(ChatColor.GRAY + "Bar Drink");
				imeta3.setLore(lore2);
				drink3.setItemMeta(imeta3);
				
				ArrayList<String> lore3 = new ArrayList<String>();
				lore3.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot4"));
				lore3.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot4") + "/100");
				lore3.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot4") + ")");
				lore3.add(ChatColor.GRAY + "Bar Drink");
				imeta4.setLore(lore3);
				drink4.setItemMeta(imeta4);
				
				ArrayList<String> lore4 = new ArrayList<String>();
				lore4.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot5"));
				lore4.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot5") + "/100");
				lore4.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot5") + ")");
				lore4.add(ChatColor.GRAY + "Bar Drink");
				imeta5.setLore(lore4);
				drink5.setItemMeta(imeta5);
				
				ArrayList<String> lore5 = new ArrayList<String>();
				lore5.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot6"));
				lore5.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot6") + "/100");
				lore5.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot6") + ")");
				lore5.add(ChatColor.GRAY + "Bar Drink");
				imeta6.setLore(lore5);
				drink6.setItemMeta(imeta6);
				
				ArrayList<String> lore6 = new ArrayList<String>();
				lore6.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot7"));
				lore6.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot7") + "/100");
				lore6.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot7") + ")");
				lore6.add(ChatColor.GRAY + "Bar Drink");
				imeta7.setLore(lore6);
				drink7.setItemMeta(imeta7);
				
				ArrayList<String> lore7 = new ArrayList<String>();
				lore7.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot8"));
				lore7.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot8") + "/100");
				lore7.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot8") + ")");
				lore7.add(ChatColor.GRAY + "Bar Drink");
				imeta8.setLore(lore7);
				drink8.setItemMeta(imeta8);
				
				ArrayList<String> lore8 = new ArrayList<String>();
				lore8.add(ChatColor.GREEN + "Buy: " + plugin.getConfig().getString("prices.slots.slot9"));
				lore8.add(ChatColor.DARK_AQUA + "Chance of winning: " + plugin.getConfig().getString("chance.slots.slot9") + "/100");
				lore8.add(ChatColor.GREEN + "Chance to double your money (" + plugin.getConfig().getString("prizes.slots.slot9") + ")");
				lore8.add(ChatColor.GRAY + "Bar Drink");
				imeta9.setLore(lore8);
				drink9.setItemMeta(imeta9);
				
				 
				// A holderless inventory of size 9 gives a single row; its title is built by
				// translating '&' colour codes through ChatColor.
				Inventory bar = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', "&a&f&a&3&dBar"));
					// Items are placed in slot order, drink1 at index 0 through drink9 at index 8,
					// so the layout follows the config slot numbers.
					bar.setItem(0, drink1);
					bar.setItem(1, drink2);
					bar.setItem(2, drink3);
					bar.setItem(3, drink4);
					bar.setItem(4, drink5);
					bar.setItem(5, drink6);
					bar.setItem(6, drink7);
					bar.setItem(7, drink8);
					bar.setItem(8, drink9);
			
				// The inventory is created fresh on each /bar call, so config edits that have been
				// loaded show up the next time the bar is opened.
				player.openInventory(bar);  
				return true;
			}
			// Reached only when the label is not "bar".
			return false;
		}
}
