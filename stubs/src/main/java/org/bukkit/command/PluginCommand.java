// Stand-in for the Bukkit API, not a server.
package org.bukkit.command;

public class PluginCommand extends Command
{

  private CommandExecutor executor_;

  public PluginCommand(String name)
  {
    super(name);
  }

  public void setExecutor(CommandExecutor executor)
  {
    this.executor_ = executor;
  }

  public boolean execute(CommandSender sender, String label, String[] args)
  {
    // Bukkit also checks permission and enabled state.
    return this.executor_.onCommand(sender, this, label, args);
  }
}
