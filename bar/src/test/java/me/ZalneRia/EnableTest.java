/*
 * Checks that enabling writes config.yml with every default while keeping edited values, and that
 * with no economy the plug-in disables itself.
 */
package me.ZalneRia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;

import org.junit.Test;

public class EnableTest extends StandInServerTest {

    @Test
    public void writesEveryDefaultAndKeepsEditedValues() throws Exception {
        start(true, "prices:", "  slots:", "    slot1: 42.5");
        assertTrue(plugin.isEnabled());
        String config = configText();
        assertThat(config, containsString("    slot1: 42.5\n"));
        // 1000.0 is slot1's default price, as the menu in ShopTest shows, so its absence shows the
        // edited 42.5 was kept.
        assertThat(config, not(containsString("slot1: 1000.0")));
        for (String line : new String[] { "    slot9: '&4Default Name'", "    slot9: 150000.0", "    slot9: 300000.0",
                "    slot9: 50", "server-player-count: 0", "new-server-message: New server peak of &peak& players! Everyone online gets &money&.",
                "  each: 100.0", "  periodical: 1000.0" }) {
            assertThat(config, containsString(line + "\n"));
        }
    }

    @Test
    public void disablesItselfWithoutAnEconomy() throws Exception {
        start(false);
        assertFalse(plugin.isEnabled());
        assertThat(play("join Alice", "Alice /bar"), not(containsString("opens")));
    }
}
