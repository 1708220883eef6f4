/*
 * Plugin main class whose enable and disable hooks do nothing.
 */
package org.talnerix.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class UselessPlaceHolderClass extends JavaPlugin
{

  public void onEnable()
  {
    
  }
  
  public void onDisable()
  {
    
  }
}
