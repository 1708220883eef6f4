/*
 * Tests WrappedPlugin against the stub server, where each test starts with the plugin enabled
 * through the stub PluginManager. The scheduler is ticked by hand, so manager runs can be counted
 * per tick. Listeners and executors record the manager they were given in reached_, so a test can
 * compare what each registration handed out.
 */
package org.talnerix.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.talnerix.action.Action;
import org.talnerix.action.RepeatedAction;
import org.talnerix.listener.WrappedExecutor;
import org.talnerix.listener.WrappedListener;

class WrappedPluginTest
{

  private final Server server_ = new Server();
  private final List<Object> reached_ = new ArrayList<Object>();
  private int enabled_;
  private int disabled_;
  /**
   * Counts calls of the two hooks, so the tests can check each runs exactly once.
   */
  private final WrappedPlugin plugin_ = new WrappedPlugin()
  {
    @Override
    public void onWrappedEnable()
    {
      WrappedPluginTest.this.enabled_++;
    }

    @Override
    public void onWrappedDisable()
    {
      WrappedPluginTest.this.disabled_++;
    }
  };

  private class ReachedListener extends WrappedListener
  {
    @EventHandler
    public void onEvent(Event event)
    {
      WrappedPluginTest.this.reached_.add(this.getManager());
    }
  }

  private class ReachedExecutor extends WrappedExecutor
  {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
      return WrappedPluginTest.this.reached_.add(this.getManager());
    }
  }

  /**
   * Records the playing thread on each repeat; 100 repeats outlast every tick count used here, so
   * the action stays queued and each entry marks one play.
   */
  private static Action<?> recorder(List<Thread> runs)
  {
    RepeatedAction<Thread> action = new RepeatedAction<Thread>()
    {
      @Override
      protected void play()
      {
        runs.add(Thread.currentThread());
      }
    };
    action.setRepeats(100);
    return action;
  }

  private void tick(int ticks) throws Exception
  {
    for (int tick = 0; tick < ticks; tick++)
      this.server_.getScheduler().tick();
  }

  @BeforeEach
  void enable()
  {
    this.server_.getPluginManager().enablePlugin(this.plugin_);
  }

  @Test
  void enabledPluginHasItsManagersRunByTheSchedulerUntilDisabled() throws Exception
  {
    assertEquals(1, this.enabled_);
    List<Thread> syncRuns = new ArrayList<Thread>();
    List<Thread> asyncRuns = new ArrayList<Thread>();
    this.plugin_.getSyncedManager().add(recorder(syncRuns));
    this.plugin_.getAsyncedManager().add(recorder(asyncRuns));
    this.plugin_.startSyncActionCall(10);
    this.plugin_.startAsyncActionCall(20);
    this.tick(4);
    // After 4 ticks, argument 10 gave the synced manager two runs, both on this thread because the
    // stub runs sync tasks inside tick, while argument 20 gave the asynced manager one run per
    // tick on the scheduler's own thread.
    assertEquals(Collections.nCopies(2, Thread.currentThread()), syncRuns);
    assertEquals(4, asyncRuns.size());
    assertNotEquals(Thread.currentThread(), asyncRuns.get(0));

    this.plugin_.stopSyncActionCall();
    // Only the synced loop stopped: two more ticks add nothing to syncRuns but take asyncRuns from
    // 4 to 6.
    this.tick(2);
    assertEquals(2, syncRuns.size());
    assertEquals(6, asyncRuns.size());

    this.server_.getPluginManager().disablePlugin(this.plugin_);
    // Disabling the plugin also stops the async loop, so the count stays at 6.
    this.tick(2);
    assertEquals(6, asyncRuns.size());
    assertEquals(1, this.disabled_);
  }

  @Test
  void listenersAreRegisteredAndWrappedOnesHandedThePluginAndManager()
  {
    ReachedListener sync = new ReachedListener();
    this.plugin_.addListener(new ReachedListener());
    this.plugin_.addSyncListener(sync);
    this.plugin_.addAsyncListener(new ReachedListener());
    // The anonymous Event subclass matches each handler's Event parameter; the stub calls
    // listeners in registration order, so reached_ reads null for the plain addListener one, then
    // the synced and asynced managers.
    this.server_.getPluginManager().callEvent(new Event()
    {
    });
    assertEquals(Arrays.asList(null, this.plugin_.getSyncedManager(),
        this.plugin_.getAsyncedManager()), this.reached_);
    assertSame(this.plugin_, sync.getPlugin());
  }

  @Test
  void executorsAreSetAndWrappedOnesHandedThePluginAndManager()
  {
    ReachedExecutor sync = new ReachedExecutor();
    this.plugin_.addExecutor(new ReachedExecutor(), "plain");
    this.plugin_.addSyncExecutor(sync, "sync");
    this.plugin_.addAsyncExecutor(new ReachedExecutor(), "async");
    for (String name : Arrays.asList("plain", "sync", "async"))
      assertTrue(this.plugin_.getCommand(name).execute(null, name, new String[0]));
    assertEquals(Arrays.asList(null, this.plugin_.getSyncedManager(),
        this.plugin_.getAsyncedManager()), this.reached_);
    assertSame(this.plugin_, sync.getPlugin());
  }

  @Test
  void libraryPluginNamedByPluginYmlIsEnabledAndDisabled() throws Exception
  {
    Scanner yml = new Scanner(this.getClass().getResourceAsStream("/plugin.yml"));
    yml.findWithinHorizon("main:\\s*(\\S+)", 0);
    JavaPlugin library = (JavaPlugin) Class.forName(yml.match().group(1)).newInstance();
    this.server_.getPluginManager().enablePlugin(library);
    assertTrue(library.isEnabled());
    this.server_.getPluginManager().disablePlugin(library);
    assertFalse(library.isEnabled());
  }
}
