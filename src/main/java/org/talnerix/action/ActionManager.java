package org.talnerix.action;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Manages a list of {@link Action}s which makes it possible to simulate timers.
 * Each call of {@link #run()} lets every queued action act once;
 * finished actions are removed from the queue.
 * 
 * @see Action
 */
public class ActionManager implements Runnable
{
  
  private List<Action<?>> actions_;
  
  public ActionManager()
  {
    super();
    
    this.actions_ = new LinkedList<Action<?>>();
  }
  
  /**
   * Returns the live queue, not a copy.
   */
  public List<Action<?>> getQueue()
  {
    return this.actions_;
  }
  
  public synchronized void add(Action<?> action)
  {
    this.actions_.add(action);
  }
  
  /**
   * Removes every queued action with this id. Sharing the monitor with run keeps the queue
   * unchanged while it is being run.
   */
  public synchronized void cancelAction(int actionId)
  {
    ListIterator<Action<?>> iter = this.actions_.listIterator();
    
    while (iter.hasNext())
    {
      Action<?> action = iter.next();
      if (action.id == actionId) iter.remove();
    }
  }
  
  /**
   * Lets every queued action act once. Only ACTION_FINISHED removes an action; waiting and
   * unfinished ones stay queued.
   */
  public synchronized void run()
  {
    ListIterator<Action<?>> iter = this.actions_.listIterator();
    
    while (iter.hasNext())
    {
      Action<?> action = iter.next();
      if (action.act() == Action.ACTION_FINISHED) iter.remove();
    }
  }
}
