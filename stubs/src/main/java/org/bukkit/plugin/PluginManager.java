// Stand-in for the Bukkit API, not a server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{

  private final List<Listener> listeners_ = new ArrayList<Listener>();
  private final Server server_;

  public PluginManager(Server server)
  {
    this.server_ = server;
  }

  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    // The plugin argument is ignored, unlike Bukkit.
    this.listeners_.add(listener);
  }

  public void callEvent(Event event)
  {
    for (Listener listener : this.listeners_)
      for (Method method : listener.getClass().getMethods())
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
            && method.getParameterTypes()[0].isInstance(event))
          try
          {
            method.setAccessible(true);
            method.invoke(listener, event);
          }
          catch (ReflectiveOperationException e)
          {
            // Bukkit logs a failing handler and goes on; this stub throws.
            throw new IllegalStateException(e);
          }
  }

  public void enablePlugin(JavaPlugin plugin)
  {
    plugin.setEnabled(this.server_, true);
  }

  public void disablePlugin(JavaPlugin plugin)
  {
    plugin.setEnabled(this.server_, false);
  }
}
