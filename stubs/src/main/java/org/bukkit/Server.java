// Stand-in for the Bukkit API, not a server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{

  private final PluginManager pluginManager_ = new PluginManager(this);
  private final BukkitScheduler scheduler_ = new BukkitScheduler();

  public PluginManager getPluginManager()
  {
    return this.pluginManager_;
  }

  public BukkitScheduler getScheduler()
  {
    return this.scheduler_;
  }
}
