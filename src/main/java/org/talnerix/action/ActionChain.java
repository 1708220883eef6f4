/*
 * Base for actions whose actors are other actions; either constructor stores the sub-actions as
 * the actor list, and subclasses step through that list using the index kept here.
 */
package org.talnerix.action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ActionChain extends Action<Action<?>>
{
  
  public ActionChain(List<Action<?>> actions)
  {
    super();
    
    this.setActors(actions);
  }
  
  public ActionChain(Action<?>... actions)
  {
    super();
    
    // Varargs are copied into a new ArrayList, so subclasses can remove finished entries.
    List<Action<?>> chain = new ArrayList<Action<?>>();
    Collections.addAll(chain, actions);
    
    this.setActors(chain);
  }
  
  private int currentIndex_ = 0;
  
  public int getIndex()
  {
    return this.currentIndex_;
  }
  
  public void setIndex(int index)
  {
    this.currentIndex_ = index;
  }
}
