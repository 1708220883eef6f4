/*
 * Shows a plugin built on WrappedPlugin: on enable it ties JoinListener to the synced action
 * manager and the countdown command's executor to the asynced one, then starts both managers' call
 * loops. Handlers play nothing themselves; they queue actions on the manager they were handed, and
 * each action prints the name of the thread that played it, which shows which loop ran it.
 */
package org.talnerix.example;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.talnerix.action.Action;
import org.talnerix.action.QueuedActionChain;
import org.talnerix.action.RepeatedAction;
import org.talnerix.listener.WrappedExecutor;
import org.talnerix.listener.WrappedListener;
import org.talnerix.plugin.WrappedPlugin;

public class ExamplePlugin extends WrappedPlugin
{

  @Override
  public void onWrappedEnable()
  {
    this.addSyncListener(new JoinListener());
    this.addAsyncExecutor(new CountdownExecutor(), "countdown");
    this.startSyncActionCall(20);
    this.startAsyncActionCall(10);
  }

  @Override
  public void onWrappedDisable()
  {
    System.out.println("Example plugin stopped");
  }

  public static class JoinEvent extends Event
  {
    private final String player_;

    public JoinEvent(String player)
    {
      this.player_ = player;
    }

    public String getPlayer()
    {
      return this.player_;
    }
  }

  public static class Say extends Action<String>
  {
    public Say(String text, double delay)
    {
      this.setActor(text);
      this.setDelay(delay);
    }

    @Override
    protected void play()
    {
      System.out.println(this.getActors().get(0) + " (" + Thread.currentThread().getName() + ")");
    }
  }

  public static class JoinListener extends WrappedListener
  {
    @EventHandler
    public void onJoin(JoinEvent event)
    {
      // getManager gives the synced manager because onWrappedEnable registers this listener with
      // addSyncListener; a listener added with plain addListener would get null, as
      // WrappedPluginTest shows.
      this.getManager().add(new Say("Welcome, " + event.getPlayer(), 300));
    }
  }

  public static class CountdownExecutor extends WrappedExecutor
  {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
      // matches needs the whole argument to be digits, so "3" passes, while "soon", "-3" or two
      // arguments print the usage and return false.
      if (args.length != 1 || !args[0].matches("\\d+"))
      {
        sender.sendMessage("Usage: /" + label + " <count>");
        return false;
      }

      RepeatedAction<Integer> countdown = new RepeatedAction<Integer>()
      {
        @Override
        protected void play()
        {
          System.out.println("Countdown " + (this.getRepeats() + 1) + " ("
              + Thread.currentThread().getName() + ")");
        }
      };
      countdown.setRepeats(Integer.parseInt(args[0]));
      countdown.setDelay(400);
      this.getManager().add(countdown);
      this.getManager().add(new QueuedActionChain(new Say("Chain: first", 2000),
          new Say("Chain: second", 2300)));
      return true;
    }
  }
}
