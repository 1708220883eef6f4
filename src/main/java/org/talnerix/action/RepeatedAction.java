package org.talnerix.action;

/**
 * {@link Action} which is played a given number of times, each after the elapsed delay.
 *
 * @param <T> Generic class for the actor or actor chain.
 */
public abstract class RepeatedAction<T> extends Action<T>
{
  
  protected int nTimes = 1;
  
  public void setRepeats(int times)
  {
    if (times < 0)
      throw new IllegalArgumentException("Times has to be >= 0!");
    
    this.nTimes = times;
  }
  
  public int getRepeats()
  {
    return this.nTimes;
  }
  
  @Override
  public int act()
  {
    if (this.reduceDelay())
    {
      // With zero repeats the first elapsed delay finishes without playing.
      if (this.nTimes == 0) return Action.ACTION_FINISHED;
      
      this.nTimes--;
      this.play();
      
      // Example: 3 repeats play after three elapsed delays, and the third returns ACTION_FINISHED.
      return (this.nTimes == 0) ? Action.ACTION_FINISHED : Action.ACTION_UNFINISHED;
    }
    
    return Action.ACTION_WAITING;
  }
}
