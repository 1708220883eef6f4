/*
 * Base for command handlers that need the plugin and an action manager; addWrappedExecutor injects
 * both before registering the executor for the named command, so the getters return them when
 * commands arrive.
 */
package org.talnerix.listener;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;
import org.talnerix.action.ActionManager;

public abstract class WrappedExecutor implements CommandExecutor
{

  private ActionManager manager_;
  private JavaPlugin plugin_;
  
  protected void setManager(ActionManager manager)
  {
    this.manager_ = manager;
  }
  
  protected void setPlugin(JavaPlugin plugin)
  {
    this.plugin_ = plugin;
  }
  
  public JavaPlugin getPlugin()
  {
    return this.plugin_;
  }
  
  public ActionManager getManager()
  {
    return this.manager_;
  }
  
  public static void addWrappedExecutor(String command,
      WrappedExecutor executor, JavaPlugin plugin, ActionManager manager)
  {
    // Injection precedes registration, so no command reaches the executor while manager and plugin
    // are null.
    executor.setManager(manager);
    executor.setPlugin(plugin);
    
    plugin.getCommand(command).setExecutor(executor);
  }
}
