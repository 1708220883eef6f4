/*
 * Base for event listeners that need the plugin and an action manager; addWrappedListener injects
 * both before registering the listener with the server's plugin manager, so the getters return
 * them when events arrive.
 */
package org.talnerix.listener;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.talnerix.action.ActionManager;

public abstract class WrappedListener implements Listener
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
  
  public static void addWrappedListener(WrappedListener listener,
      JavaPlugin plugin, ActionManager manager)
  {
    // Injection precedes registration, so no event reaches the listener while manager and plugin
    // are null.
    listener.setManager(manager);
    listener.setPlugin(plugin);
    
    plugin.getServer().getPluginManager().registerEvents(listener, plugin);
  }
}
