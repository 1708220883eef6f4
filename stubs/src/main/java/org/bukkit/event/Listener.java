// Stand-in for the Bukkit API, not a server.
package org.bukkit.event;

public interface Listener
{
}
