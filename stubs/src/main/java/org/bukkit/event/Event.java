// Stand-in for the Bukkit API's event base.
package org.bukkit.event;

public abstract class Event {
}
