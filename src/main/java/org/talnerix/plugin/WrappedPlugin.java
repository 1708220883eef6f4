/*
 * Plugin base owning two action managers, one run on the server's main thread and one off it, with
 * helpers wiring listeners and command executors to either. onEnable creates both managers before
 * calling onWrappedEnable, so subclasses may register handlers and start the repeating calls
 * there. onDisable cancels both scheduled tasks before calling onWrappedDisable.
 */
package org.talnerix.plugin;

import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.talnerix.action.ActionManager;
import org.talnerix.listener.WrappedExecutor;
import org.talnerix.listener.WrappedListener;

public abstract class WrappedPlugin extends JavaPlugin
{
  
  protected ActionManager manager;
  protected ActionManager asyncManager;
  /**
   * Scheduler task ids, kept so the stop methods cancel the matching repeating task.
   */
  protected int id;
  protected int asyncId;
  
  public WrappedPlugin()
  {
    super();
  }
  
  @Override
  public void onEnable()
  {
    // Created here, not in the constructor, so both manager getters return null until the plugin
    // is enabled.
    this.manager = new ActionManager();
    this.asyncManager = new ActionManager();
    
    this.onWrappedEnable();
  }

  public ActionManager getSyncedManager()
  {
    return manager;
  }

  public void addListener(Listener listener)
  {
    this.getServer().getPluginManager().registerEvents(listener, this);
  }
  
  public void addExecutor(CommandExecutor executor, String command)
  {
    this.getCommand(command).setExecutor(executor);
  }
  
  public ActionManager getAsyncedManager()
  {
    return asyncManager;
  }
  
  public void startSyncActionCall(int nCallsPerSecond)
  {
    // The server runs 20 ticks per second, so delay and period are 20/nCallsPerSecond ticks by
    // integer division: 4 calls gives 5 ticks, 3 gives 6 ticks.
    this.id = this.getServer().getScheduler()
        .scheduleSyncRepeatingTask(this, this.manager, 
            20/nCallsPerSecond, 20/nCallsPerSecond);
  }

  public void startAsyncActionCall(int nCallsPerSecond)
  {
    // The manager's run, add and cancelAction are synchronized on the manager, so a run on the
    // scheduler's thread does not interleave with adds from handlers.
    this.asyncId = this.getServer().getScheduler()
        .scheduleAsyncRepeatingTask(this, this.asyncManager, 
            20/nCallsPerSecond, 20/nCallsPerSecond);
  }

  public void addSyncListener(WrappedListener listener)
  {    
    WrappedListener.addWrappedListener(listener, this, this.manager);
  }
  
  public void addAsyncListener(WrappedListener listener)
  {
    WrappedListener.addWrappedListener(listener, this, this.asyncManager);
  }
  
  public void addSyncExecutor(WrappedExecutor executor, String command)
  {
    WrappedExecutor.addWrappedExecutor(command, executor, this, this.manager);
  }
  
  public void addAsyncExecutor(WrappedExecutor executor, String command)
  {
    WrappedExecutor.addWrappedExecutor(command, executor, this, this.asyncManager);
  }
  
  public void stopSyncActionCall()
  {
    this.getServer().getScheduler()
        .cancelTask(this.id);
  }
  
  public void stopAsyncActionCall()
  {
    this.getServer().getScheduler()
        .cancelTask(this.asyncId);
  }
  
  @Override
  public void onDisable()
  {
    this.stopSyncActionCall();
    this.stopAsyncActionCall();
    
    this.getServer().getPluginManager().disablePlugin(this);
    
    this.onWrappedDisable();
  }
  
  public abstract void onWrappedEnable();  
  public abstract void onWrappedDisable();
}
