/*
 * Runs the example with no real server. It loads the library plugin named by the main: entry of
 * plugin.yml by reflection and enables it and ExamplePlugin. It then fires two join events and two
 * countdown commands, and ticks the scheduler sixty times 50 ms apart so queued actions can play
 * before both plugins are disabled.
 */
package org.talnerix.example;

import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer
{

  public static void main(String[] args) throws Exception
  {
    Server server = new Server();
    PluginManager plugins = server.getPluginManager();

    Scanner yml = new Scanner(ExampleServer.class.getResourceAsStream("/plugin.yml"));
    // A horizon of 0 searches the whole file; without a main: entry, match() throws
    // IllegalStateException.
    yml.findWithinHorizon("main:\\s*(\\S+)", 0);
    JavaPlugin library = (JavaPlugin) Class.forName(yml.match().group(1)).newInstance();
    plugins.enablePlugin(library);
    System.out.println(library.getClass().getSimpleName() + " enabled: " + library.isEnabled());

    ExamplePlugin example = new ExamplePlugin();
    plugins.enablePlugin(example);
    plugins.callEvent(new ExamplePlugin.JoinEvent("Alice"));
    plugins.callEvent(new ExamplePlugin.JoinEvent("Bob"));

    CommandSender console = message -> System.out.println("[console] " + message);
    example.getCommand("countdown").execute(console, "countdown", new String[] {"3"});
    example.getCommand("countdown").execute(console, "countdown", new String[] {"soon"});

    for (int tick = 0; tick < 60; tick++)
    {
      server.getScheduler().tick();
      Thread.sleep(50);
    }

    plugins.disablePlugin(example);
    plugins.disablePlugin(library);
  }
}
