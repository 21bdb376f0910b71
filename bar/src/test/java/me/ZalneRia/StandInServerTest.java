package me.ZalneRia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the real Main on the stand-in server, as the console start does, and plays lines. */
public abstract class StandInServerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    protected Server server;
    protected JavaPlugin plugin;

    /** Writes the lines as config.yml, if any, and enables the plug-in. */
    protected void start(boolean withEconomy, String... configLines) throws Exception {
        if (configLines.length > 0) {
            config().getParentFile().mkdirs();
            Files.write(config().toPath(), Arrays.asList(configLines));
        }
        Main.economy = null;
        server = new Server(new PrintStream(printed, true, "UTF-8"), dir.getRoot());
        plugin = server.enable(getClass().getClassLoader(), withEconomy);
    }

    /** Plays each line as the console would and returns what was printed since the last look. */
    protected String play(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        return printed();
    }

    protected String printed() {
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    protected File config() {
        return new File(dir.getRoot(), "plugins/Bar/config.yml");
    }

    protected String configText() throws IOException {
        return new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
    }
}
