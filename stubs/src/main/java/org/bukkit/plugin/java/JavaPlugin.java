// Stand-in for the Bukkit API, not a server.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin
{

  private final Map<String, PluginCommand> commands_ = new HashMap<String, PluginCommand>();
  private Server server_;
  private boolean enabled_;

  public Server getServer()
  {
    return this.server_;
  }

  public PluginCommand getCommand(String name)
  {
    // Any name gets a command here; Bukkit gives null for one not in plugin.yml.
    return this.commands_.computeIfAbsent(name, PluginCommand::new);
  }

  public boolean isEnabled()
  {
    return this.enabled_;
  }

  /** Host side: gives the plugin its server and, on a change, calls onEnable or onDisable. */
  public final void setEnabled(Server server, boolean enabled)
  {
    this.server_ = server;

    if (this.enabled_ == enabled) return;

    this.enabled_ = enabled;
    if (enabled)
      this.onEnable();
    else
      this.onDisable();
  }

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }
}
