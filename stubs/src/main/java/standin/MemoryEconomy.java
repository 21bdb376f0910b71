// Stand-in for an economy plug-in under Vault: balances by player name, kept in memory, starting
// at 0. A withdrawal larger than the balance fails and changes nothing.
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

public class MemoryEconomy implements Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    @Override
    public double getBalance(String playerName) {
        return balances.getOrDefault(playerName, 0.0);
    }

    @Override
    public EconomyResponse depositPlayer(String playerName, double amount) {
        balances.put(playerName, getBalance(playerName) + amount);
        return new EconomyResponse(amount, true);
    }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        if (amount > getBalance(playerName)) {
            return new EconomyResponse(0, false);
        }
        balances.put(playerName, getBalance(playerName) - amount);
        return new EconomyResponse(amount, true);
    }

    @Override
    public String format(double amount) {
        return String.format(Locale.ROOT, "$%,.2f", amount);
    }
}
