// Stand-in for the Bukkit API's command: one that plugin.yml declares, as handed to onCommand.
package org.bukkit.command;

public class Command {
}
