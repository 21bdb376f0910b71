// Stand-in for the Bukkit API's command sender; on the stand-in server only players send commands.
package org.bukkit.command;

public interface CommandSender {
}
