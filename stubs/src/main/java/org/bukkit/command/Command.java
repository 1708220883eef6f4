// Stand-in for the Bukkit API, not a server.
package org.bukkit.command;

public abstract class Command
{

  private final String name_;

  protected Command(String name)
  {
    this.name_ = name;
  }

  public String getName()
  {
    return this.name_;
  }
}
