// Stand-in for the Bukkit API's event for a player coming online.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
}
