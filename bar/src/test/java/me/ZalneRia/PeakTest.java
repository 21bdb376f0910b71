/*
 * Checks the player-count peak: a join above the stored peak is broadcast, saved to config.yml and
 * paid to online holders of peak.get, while only equalling it does nothing.
 */
package me.ZalneRia;

import static org.junit.Assert.assertThat;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;

import org.junit.Test;

public class PeakTest extends StandInServerTest {

    @Test
    public void aNewPeakIsStoredAnnouncedAndPaidToPeakGetHolders() throws Exception {
        start(true, "server-player-count: 1", "new-server-message: '&apeak &peak&, &money& each'", "money:", "  each: 25.0");
        // The stored peak is 1, so Alice's join only equals it and Bob's makes 2, the new peak;
        // Bob lacks peak.get and gets nothing.
        String out = play("join Alice peak.get", "join Bob", "balance Alice", "balance Bob");
        assertThat(out, containsString("broadcast: §apeak 2, 25.0 each\n"));
        assertThat(out, containsString("balance of Alice: $25.00\nbalance of Bob: $0.00\n"));
        assertThat(configText(), containsString("server-player-count: 2\n"));
    }

    @Test
    public void equallingThePeakPaysNothing() throws Exception {
        start(true);
        // From the default peak of 0, Alice's join and Bob's each set a new peak paying the
        // default 100.0, so 200; Bob's rejoin only equals 2.
        play("join Alice peak.get", "join Bob", "quit Bob");
        String out = play("join Bob", "balance Alice");
        assertThat(out, not(containsString("broadcast")));
        assertThat(out, containsString("balance of Alice: $200.00\n"));
    }

    @Test
    public void everyFiftiethPeakPaysThePeriodicalToPeakGetHolders() throws Exception {
        start(true, "server-player-count: 49");
        for (int i = 1; i <= 48; i++) {
            play("join Player" + i);
        }
        // Rich's join only equals 49 and Poor's makes 50; Rich ends at exactly 1,000, so the
        // fiftieth peak pays the periodical alone, not each as well.
        String out = play("join Rich peak.get", "join Poor", "balance Rich", "balance Poor");
        assertThat(out, containsString("broadcast: New server peak of 50 players! Everyone online gets 1000.0.\n"));
        assertThat(out, containsString("balance of Rich: $1,000.00\nbalance of Poor: $0.00\n"));
    }
}
