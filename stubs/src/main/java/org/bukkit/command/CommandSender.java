// Stand-in for the Bukkit API, not a server.
package org.bukkit.command;

/**
 * Bukkit's CommandSender has many more methods; this one has only sendMessage.
 */
public interface CommandSender
{
  void sendMessage(String message);
}
