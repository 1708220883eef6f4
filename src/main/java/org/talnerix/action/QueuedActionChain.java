/*
 * Runs its actions strictly in order: each act call steps only the first action, removes it once
 * finished, and reports the chain finished when none remain.
 */
package org.talnerix.action;

import java.util.LinkedList;

public class QueuedActionChain extends ActionChain
{
  
  public QueuedActionChain(Action<?>... actions)
  {
    super(actions);
  }
  
  public QueuedActionChain(LinkedList<Action<?>> actions)
  {
    super(actions);
  }

  @Override
  public int act()
  {
    int returnCode = this.getActors().get(0).act();
    
    if (returnCode == Action.ACTION_FINISHED)
    {
      this.getActors().remove(0);
    }
    else
    if (returnCode == Action.ACTION_WAITING) return Action.ACTION_WAITING;
    
    // An unfinished first action keeps its place, so it completes every repeat before the next
    // starts.
    return (this.getActors().size() == 0) ? Action.ACTION_FINISHED : Action.ACTION_UNFINISHED;
  }

  @Override
  protected void play()
  {
  }
}
