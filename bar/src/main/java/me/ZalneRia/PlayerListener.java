/*
 * Tracks the server's highest online player count, kept as "server-player-count" in the plugin
 * config, and rewards players each time a join sets a new record. On every join the listener
 * compares the current online count with the stored peak, saves any new peak, broadcasts the
 * configured message and pays every online holder of "peak.get". A peak that is a multiple of 50
 * pays "money.periodical" and any other peak pays "money.each".
 */
package me.ZalneRia;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
	
	public Main p;
	public PlayerListener(Main plugin){this.p = plugin;}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void onPlayerJoinEvent(PlayerJoinEvent e){
		
		int playerCount = this.p.getServer().getOnlinePlayers().length;
		
		// Only a strictly higher count counts as a record, so rejoining at an equal count pays
		// nothing.
		if(playerCount > this.p.getConfig().getInt("server-player-count")){
			this.p.getConfig().set("server-player-count", playerCount);
			this.p.saveConfig();
			
			// Every 50th peak pays the periodical reward instead of the regular one
			if(this.p.getConfig().getInt("server-player-count") % 50 == 0){
				
				this.p.broadcastMessage(decodeKeys(this.p.getConfig().getString("new-server-message"), this.p.getConfig().getDouble("money.periodical")));
				
				for(Player player : p.getServer().getOnlinePlayers()){
					if(player.hasPermission("peak.get")){
						Main.economy.depositPlayer(player.getName(), this.p.getConfig().getDouble("money.periodical"));
					}
				}
			}else{
				this.p.broadcastMessage(decodeKeys(this.p.getConfig().getString("new-server-message"), this.p.getConfig().getDouble("money.each")));
				for(Player player : p.getServer().getOnlinePlayers()){
					if(player.hasPermission("peak.get")){
						Main.economy.depositPlayer(player.getName(), this.p.getConfig().getDouble("money.each"));
					}
				}
			}
		}
	}
	
	public String decodeKeys(String message, Double money){
		// The peak is read back from the config, so it must already have been saved with the new
		// count.
		message = message.replaceAll("&peak&", String.valueOf(this.p.getConfig().getInt("server-player-count")));
		message = message.replaceAll("&money&", money.toString());
		// This runs last because turning every ampersand into the colour-code sign first would
		// break the two placeholder markers.
		message = message.replaceAll("&", "\u00a7");
		return message;
	}
}
