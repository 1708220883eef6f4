// Stand-in for the Bukkit API, not a server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{

  private static class Task
  {
    private final Runnable task_;
    private final boolean async_;
    private final long period_;
    private long nextTick_;

    private Task(Runnable task, boolean async, long nextTick, long period)
    {
      this.task_ = task;
      this.async_ = async;
      this.nextTick_ = nextTick;
      this.period_ = period;
    }
  }

  private final Map<Integer, Task> tasks_ = new ConcurrentHashMap<Integer, Task>();
  /**
   * Bukkit runs async tasks on a thread pool; here one daemon thread runs them in turn.
   */
  private final ExecutorService asyncThread_ = Executors.newSingleThreadExecutor(task ->
  {
    Thread thread = new Thread(task, "Bukkit async scheduler");
    thread.setDaemon(true);
    return thread;
  });
  private int lastId_ = 0;
  private long currentTick_ = 0;

  /**
   * The plugin argument is ignored here.
   */
  public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
  {
    return this.schedule(new Task(task, false, this.currentTick_ + delay, period));
  }

  public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
  {
    return this.schedule(new Task(task, true, this.currentTick_ + delay, period));
  }

  private synchronized int schedule(Task task)
  {
    this.tasks_.put(++this.lastId_, task);
    return this.lastId_;
  }

  public void cancelTask(int taskId)
  {
    this.tasks_.remove(taskId);
  }

  /** Host side: one tick, on the server's main thread; returns when the due tasks are done. */
  public void tick() throws Exception
  {
    this.currentTick_++;
    List<Runnable> sync = new ArrayList<Runnable>();
    List<Runnable> async = new ArrayList<Runnable>();

    for (Task task : this.tasks_.values())
      if (task.nextTick_ <= this.currentTick_)
      {
        task.nextTick_ = this.currentTick_ + task.period_;
        (task.async_ ? async : sync).add(task.task_);
      }

    Future<?> asyncDone = this.asyncThread_.submit(() -> async.forEach(Runnable::run));
    sync.forEach(Runnable::run);
    // Unlike Bukkit, each tick waits until its async tasks have finished.
    asyncDone.get();
  }
}
