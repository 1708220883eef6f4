package org.talnerix.action;

import java.util.LinkedList;
import java.util.List;

/**
 * Each task that requires a delay or countdown by using the {@link ActionManager}
 * must extend the {@link Action} class.
 * <br><br>
 * 
 * Together with the {@link ActionChain} classes the {@link Action}
 * enable to simulate easy timers.
 * 
 * @param <T> Generic class for the actors.
 * 
 * @see ActionManager
 * @see ActionChain
 */
public abstract class Action<T>
{
  
  public static final int ACTION_FINISHED = 0;
  public static final int ACTION_WAITING = 1;
  public static final int ACTION_UNFINISHED = 2;
  
  /**
   * Default constructor which sets an ID to the action.
   */
  public Action()
  {
    // Ids count up from 0; once the counter reaches Integer.MAX_VALUE it restarts at
    // Integer.MIN_VALUE, so ids stay distinct only until the int range has been used once.
    if (currentId < Integer.MAX_VALUE)
      this.id = currentId++;
    else
    {
      this.id = Integer.MIN_VALUE;
      currentId = Integer.MIN_VALUE + 1;
    }
  }
  
  public static int currentId = 0;
  public int id = 0;
  protected double delayMillis = 0.0D;
  protected double delayMillisRunning = 0.0D;
  /**
   * Set at construction, so the time between creating an action and first acting on it counts
   * toward the first delay.
   */
  protected double timeStamp = System.currentTimeMillis();
  protected List<T> actors;
  
  public int act()
  {
    if (reduceDelay())
    {
      play();
      return Action.ACTION_FINISHED;
    }
    else
      return Action.ACTION_WAITING;
  }
  
  public double getDelay()
  {
    return delayMillis;
  }
  
  public double getDelayRunning()
  {
    return delayMillisRunning;
  }
  
  /**
   * Sets the time after which the {@link Action} will be performed in {@link ActionManager}.
   * 
   * @param delay Time in milliseconds. 
   */
  public void setDelay(double delay)
  {
    if (delay < 0)
      throw new IllegalArgumentException("Delay has to be >= 0!");
    
    this.delayMillis = delay;
    this.delayMillisRunning = delay;
  }
  
  public boolean reduceDelay()
  {
    double currentTime = System.currentTimeMillis();
    
    // Fires at the first call after the running delay drops to zero or below. Any overshoot is
    // dropped, not carried into the next round. Example: delay 1000, calls every 300 ms leave 700,
    // 400, 100, -200, and the fifth call fires.
    if (delayMillisRunning <= 0.0D)
    {
      this.timeStamp = System.currentTimeMillis();
      this.delayMillisRunning = this.getDelay();
      
      return true;
    }
    
    this.delayMillisRunning = 
        this.delayMillisRunning - (currentTime - this.timeStamp);
    this.timeStamp = System.currentTimeMillis();
    
    return false;
  }
  
  public void setActor(T actor)
  {
    this.actors = new LinkedList<T>();
    this.actors.add(actor);
  }
  
  public void setActors(List<T> actors)
  {
    this.actors = actors;
  }
  
  /**
   * Creates an empty list on demand so callers always get a non-null list.
   */
  public List<T> getActors()
  {
    if (this.actors == null) 
      this.actors = new LinkedList<T>();
    
    return this.actors;
  }

  /**
   * {@link Action} develops its exact behaviour after the elapsed delay within this method. 
   */
  protected abstract void play();
}
