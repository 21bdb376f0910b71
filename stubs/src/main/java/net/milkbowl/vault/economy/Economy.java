// Stand-in for Vault's economy API: the service an economy plug-in registers.
package net.milkbowl.vault.economy;

public interface Economy {
    double getBalance(String playerName);

    EconomyResponse depositPlayer(String playerName, double amount);

    EconomyResponse withdrawPlayer(String playerName, double amount);

    String format(double amount);
}
