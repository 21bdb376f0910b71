// Stand-in for the Bukkit API's item types: only those the plug-in and its tests use.
package org.bukkit;

public enum Material {
    POTION, BREAD
}
