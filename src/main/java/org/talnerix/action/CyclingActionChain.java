/*
 * Runs its actions in turn: each act call steps the action at the current index, moves on when it
 * reports unfinished, drops it once finished, and finishes when the list is empty.
 */
package org.talnerix.action;

import java.util.ArrayList;
import java.util.List;

public class CyclingActionChain extends ActionChain
{

  public CyclingActionChain(ArrayList<Action<?>> actions)
  {
    super(actions);
  }
  
  public CyclingActionChain(Action<?>... actions)
  {
    super(actions);
  }

  @Override
  public int act()
  {
    List<Action<?>> actionChain = this.getActors();
    
    int returnCode = 
        actionChain.get(this.getIndex()).act();
    
    if (returnCode == Action.ACTION_FINISHED)
    {
      // Removal shifts the next action into the current index, so the index is not advanced.
      actionChain.remove(this.getIndex());
      
      // wrap around when the last action of the chain was removed
      if (this.getIndex() >= actionChain.size())
        this.setIndex(0);
      
      return (actionChain.size() == 0) ? Action.ACTION_FINISHED : Action.ACTION_UNFINISHED;
    }
    else
    {
      // A waiting sub-action holds the chain at the same index.
      if (returnCode == Action.ACTION_WAITING) return Action.ACTION_WAITING;
      
      // With three actions, index 2 wraps to 0.
      if (this.getIndex() + 1 < this.getActors().size())
        this.setIndex(this.getIndex() + 1);
      else
        this.setIndex(0);
    }
    
    return Action.ACTION_UNFINISHED;
  }

  @Override
  protected void play()
  {
  }
}
