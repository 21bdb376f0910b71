// Stand-in for the Bukkit API's location: it only names the place, as the game is not simulated.
package org.bukkit;

public class Location {
    private final String place;

    public Location(String place) {
        this.place = place;
    }

    @Override
    public String toString() {
        return place;
    }
}
