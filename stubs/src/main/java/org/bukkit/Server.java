// Stand-in for the server that hosts a plug-in, run from the console (see main) or from tests.
// It loads one plug-in, registers an in-memory economy for it, and plays players' actions read as
// lines, printing what the players would see. The game itself is not simulated.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import standin.MemoryEconomy;

public class Server {
    private final PrintStream out;
    private final File workDir;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final World world;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println("to console: " + message);
        }
    };
    private JavaPlugin plugin;

    public Server(PrintStream out, File workDir) {
        this.out = out;
        this.workDir = workDir;
        this.world = new World(out);
        Bukkit.setServer(this);
    }

    /**
     * Usage: java -jar stubs.jar PLUGIN.jar [--no-economy] < actions
     * Each line of standard input is one action; see act.
     */
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
        Server server = new Server(System.out, new File("."));
        server.enable(loader, !Arrays.asList(args).contains("--no-economy"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("error on \"" + line + "\": " + e);
            }
        }
        server.disable();
    }

    /** Creates the plug-in that plugin.yml in the loader names and enables it. */
    public JavaPlugin enable(ClassLoader loader, boolean withEconomy) throws Exception {
        if (withEconomy) {
            servicesManager.register(Economy.class, new MemoryEconomy());
        }
        PluginDescriptionFile description;
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(yml);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(workDir, "plugins/" + description.getName()));
        plugin.setEnabled(true);
        return plugin;
    }

    public void disable() {
        pluginManager.disablePlugin(plugin);
    }

    /** Plays one line, then lets one tick pass. */
    public void handle(String line) {
        act(line);
        // One tick passes per action line in this stub, while Bukkit's scheduler runs 20 ticks a
        // second.
        scheduler.tick();
    }

    /**
     * join NAME [PERMISSION...] | quit NAME | give NAME AMOUNT | balance NAME
     * | console /LABEL [ARGS...] | NAME /LABEL [ARGS...] | NAME click RAWSLOT | NAME drink INDEX
     */
    public void act(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) {
            throw new IllegalArgumentException("expected at least two words");
        }
        if (words[0].equals("join")) {
            Player player = new Player(words[1], new HashSet<String>(Arrays.asList(words).subList(2, words.length)), world, out);
            players.put(words[1], player);
            out.println(words[1] + " joined");
            // This stub's join event holds no player, unlike Bukkit's, which carries the joining
            // player and the join message.
            pluginManager.callEvent(new PlayerJoinEvent());
        } else if (words[0].equals("quit")) {
            players.remove(words[1]);
            out.println(words[1] + " left");
        } else if (words[0].equals("give") || words[0].equals("balance")) {
            RegisteredServiceProvider<Economy> registration = servicesManager.getRegistration(Economy.class);
            if (registration == null) {
                throw new IllegalStateException("no economy");
            }
            Economy economy = registration.getProvider();
            if (words[0].equals("give")) {
                economy.depositPlayer(words[1], Double.parseDouble(words[2]));
            }
            out.println("balance of " + words[1] + ": " + economy.format(economy.getBalance(words[1])));
        } else if (words[0].equals("console") && words[1].startsWith("/")) {
            command(console, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else {
            Player player = players.get(words[0]);
            if (player == null) {
                throw new IllegalArgumentException(words[0] + " is not online");
            }
            if (words[1].startsWith("/")) {
                command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else if (words[1].equals("click")) {
                click(player, Integer.parseInt(words[2]));
            } else if (words[1].equals("drink")) {
                drink(player, Integer.parseInt(words[2]));
            } else {
                throw new IllegalArgumentException("unknown action " + words[1]);
            }
        }
    }

    private void command(CommandSender sender, String label, String[] args) {
        // Only declared names match here; Bukkit also accepts the aliases plugin.yml gives a
        // command.
        for (String name : plugin.getDescription().getCommands().keySet()) {
            if (name.equalsIgnoreCase(label)) {
                if (plugin.isEnabled()) {
                    plugin.onCommand(sender, new Command(), label, args);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    private void click(Player player, int rawSlot) {
        Inventory top = player.getOpenInventory();
        if (top == null || rawSlot < 0 || rawSlot >= top.getSize() + player.getInventory().getSize()) {
            throw new IllegalArgumentException(player.getName() + " has no view with raw slot " + rawSlot);
        }
        InventoryClickEvent event = new InventoryClickEvent(player, top, rawSlot);
        pluginManager.callEvent(event);
        out.println(player.getName() + "'s click " + (event.isCancelled() ? "is cancelled" : "goes through"));
    }

    private void drink(Player player, int index) {
        ItemStack item = player.getInventory().getItem(index);
        if (item == null) {
            throw new IllegalArgumentException(player.getName() + " holds nothing at " + index);
        }
        out.println(player.getName() + " finishes " + item);
        pluginManager.callEvent(new PlayerItemConsumeEvent(player, item));
        // The whole stack goes at once here; in the game one item is used and a drunk potion
        // leaves a glass bottle.
        player.getInventory().setItem(index, null);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    public Player getPlayer(String name) {
        // An exact, case-sensitive lookup in this stub, unlike Bukkit's getPlayer(String), which
        // also matches a name starting with the text, ignoring case.
        return players.get(name);
    }

    public void broadcastMessage(String message) {
        // Printed once here and sent to no player, unlike Bukkit, which delivers it to online
        // players.
        out.println("broadcast: " + message);
    }
}
