/*
 * Tests the action classes through one ActionManager with no scheduler. Each test queues actions
 * whose play appends their actors to played_, calls run by hand, sleeping where delays must pass,
 * and checks what played and whether the queue emptied.
 */
package org.talnerix.action;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ActionTest
{

  private final List<String> played_ = new ArrayList<String>();
  private final ActionManager manager_ = new ActionManager();

  private RepeatedAction<String> repeated(String actor, double delay, int times)
  {
    RepeatedAction<String> action = new RepeatedAction<String>()
    {
      @Override
      protected void play()
      {
        ActionTest.this.played_.addAll(this.getActors());
      }
    };
    action.setActor(actor);
    action.setDelay(delay);
    action.setRepeats(times);
    return action;
  }

  private void runAfter(long millis) throws InterruptedException
  {
    Thread.sleep(millis);
    this.manager_.run();
    this.manager_.run();
  }

  @Test
  void delayedActionPlaysOnceAfterItsDelayThenLeavesTheQueue() throws Exception
  {
    Action<String> action = new Action<String>()
    {
      @Override
      protected void play()
      {
        ActionTest.this.played_.addAll(this.getActors());
      }
    };
    action.setDelay(40);
    action.setActors(Arrays.asList("a", "b"));
    this.manager_.add(action);
    this.manager_.run();
    assertTrue(this.played_.isEmpty());
    this.runAfter(60);
    assertEquals(Arrays.asList("a", "b"), this.played_);
    assertTrue(this.manager_.getQueue().isEmpty());
    assertThrows(IllegalArgumentException.class, () -> action.setDelay(-1));
  }

  @Test
  void cancelTakesOnlyThatActionOffTheQueueEvenWhenIdsWrapAround()
  {
    // Action.currentId is static and shared by all actions; starting it at Integer.MAX_VALUE makes
    // the ids handed out next cross the int limit.
    Action.currentId = Integer.MAX_VALUE;
    Action<String> first = this.repeated("first", 0, 1);
    this.manager_.add(first);
    this.manager_.add(this.repeated("second", 0, 1));
    this.manager_.cancelAction(first.id);
    this.manager_.run();
    assertEquals(Arrays.asList("second"), this.played_);
  }

  @Test
  void repeatedActionPlaysEachRepeatAfterItsDelayThenFinishes() throws Exception
  {
    RepeatedAction<String> action = this.repeated("r", 30, 2);
    this.manager_.add(action);
    this.manager_.add(this.repeated("never", 0, 0));
    this.runAfter(40);
    this.manager_.run();
    // Three runs after 40 ms still give a single "r": once played, the next repeat waits the 30
    // delay again, and the action with 0 repeats never plays.
    assertEquals(Arrays.asList("r"), this.played_);
    this.runAfter(40);
    assertEquals(Arrays.asList("r", "r"), this.played_);
    assertTrue(this.manager_.getQueue().isEmpty());
    assertThrows(IllegalArgumentException.class, () -> action.setRepeats(-1));
  }

  @Test
  void queuedChainPlaysInOrderAndWaitsForEachAction() throws Exception
  {
    this.manager_.add(new QueuedActionChain(this.repeated("first", 30, 1),
        this.repeated("second", 0, 1)));
    this.manager_.run();
    assertTrue(this.played_.isEmpty());
    this.runAfter(40);
    assertEquals(Arrays.asList("first"), this.played_);
    // "second" has no delay yet plays only now, on the run after "first", so the chain holds each
    // action back until the one before it is done.
    this.manager_.run();
    assertEquals(Arrays.asList("first", "second"), this.played_);
    assertTrue(this.manager_.getQueue().isEmpty());
  }

  @Test
  void cyclingChainTakesTurnsAndDropsFinishedActions()
  {
    this.manager_.add(new CyclingActionChain(this.repeated("a", 0, 2), this.repeated("b", 0, 2),
        this.repeated("c", 0, 1)));
    for (int run = 0; run < 5; run++)
      this.manager_.run();
    // Trace: runs one to three play a, b and c; c then has no repeats left and is dropped, and
    // runs four and five play the last repeats of a and b, which leaves the queue empty.
    assertEquals(Arrays.asList("a", "b", "c", "a", "b"), this.played_);
    assertTrue(this.manager_.getQueue().isEmpty());
  }

  @Test
  void actionsQueuedFromAnotherThreadWhileItRunsAllPlay() throws Exception
  {
    Thread adder = new Thread(() ->
    {
      for (int i = 0; i < 100000; i++)
        this.manager_.add(this.repeated("x", 0, 1));
    });
    adder.start();
    // add works on the other thread while run drains the queue on this one; the extra run after
    // the loop plays what came after its last pass, and the count shows no action was lost.
    while (adder.isAlive())
      this.manager_.run();
    this.manager_.run();
    assertEquals(100000, this.played_.size());
  }
}
