// Stand-in for the Bukkit API's potion effect types: only those the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, CONFUSION
}
