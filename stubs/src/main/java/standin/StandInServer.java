// Stand-in host: a plain server that loads the plug-ins in plugins/, reads one console line at a
// time from standard input and prints, in UTF-8, what players and the console would see and each
// change made to the game. After each line the game moves on 20 ticks, running the tasks then due.
// It is not a Minecraft server: it has one world, no map, no network and keeps nothing on disk.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final StandInWorld world = new StandInWorld("world", new Random().nextLong());
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Object[]> tasks = new ArrayList<>();
    private long tick;
    private boolean whitelist;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("to console: " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        System.out.println("Preparing level \"world\" (seed " + server.world.getSeed() + ")");
        server.loadPlugins(new File("plugins"));
        System.out.println("Done. Console lines: join NAME, op NAME, perm NAME NODE, chat NAME TEXT, "
                + "click NAME SLOT, /COMMAND ARGS, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.handle(line.trim());
            for (int i = 0; i < 20; i++) {
                server.tick();
            }
        }
        server.disablePlugins();
    }

    private void loadPlugins(File folder) {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        // Plug-ins load and then enable in jar file-name order; the depend, softdepend and
        // loadbefore entries of plugin.yml are not read, whereas Bukkit orders plug-ins by them.
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                PluginDescriptionFile description;
                try (JarFile file = new JarFile(jar)) {
                    description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
                }
                ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
                JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
                plugin.init(this, description, new File(folder, description.getName()));
                System.out.println("[" + description.getName() + "] Loading " + description.getName() + " v" + description.getVersion());
                plugins.add(plugin);
            } catch (Exception e) {
                System.err.println("Could not load " + jar);
                e.printStackTrace();
            }
        }
        for (JavaPlugin plugin : plugins) {
            System.out.println("[" + plugin.getDescription().getName() + "] Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onEnable();
            } catch (RuntimeException e) {
                System.err.println("Error occurred while enabling " + plugin.getDescription().getName());
                e.printStackTrace();
            }
        }
    }

    private void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            System.out.println("[" + plugin.getDescription().getName() + "] Disabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onDisable();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        System.out.println("Server stopped");
    }

    /** Carries out one console line. */
    private void handle(String line) {
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "join":
                    join(player(words[1]));
                    break;
                case "op":
                    player(words[1]).op = true;
                    System.out.println("Made " + words[1] + " a server operator");
                    break;
                case "perm":
                    player(words[1]).permissions.add(words[2].toLowerCase());
                    System.out.println("Gave " + words[1] + " the permission " + words[2]);
                    break;
                case "chat":
                    chat(online(words[1]), words[2]);
                    break;
                case "click":
                    click(online(words[1]), Integer.parseInt(words[2]));
                    break;
                default:
                    if (line.startsWith("/")) {
                        dispatch(console, line.substring(1));
                    } else if (!line.isEmpty()) {
                        System.out.println("Unknown console line: " + line);
                    }
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot do \"" + line + "\": " + e);
        }
    }

    private StandInPlayer player(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new StandInPlayer(name, world));
    }

    private StandInPlayer online(String name) {
        StandInPlayer player = players.get(name.toLowerCase());
        if (player == null || !player.online) {
            throw new IllegalStateException(name + " is not online");
        }
        return player;
    }

    /** The login is refused to a banned player, and to one not on the whitelist while it is on. */
    private void join(StandInPlayer player) {
        if (player.online) {
            System.out.println(player.getName() + " is already online");
            return;
        }
        PlayerLoginEvent event;
        if (player.banned) {
            event = new PlayerLoginEvent(player, PlayerLoginEvent.Result.KICK_BANNED, "You are banned from this server!");
        } else if (whitelist && !player.whitelisted) {
            event = new PlayerLoginEvent(player, PlayerLoginEvent.Result.KICK_WHITELIST, "You are not white-listed on this server!");
        } else {
            event = new PlayerLoginEvent(player, PlayerLoginEvent.Result.ALLOWED, "");
        }
        callEvent(event);
        // The verdict is fixed before the event, so a listener can only change the kick message.
        // An allowed login fires no join event. Bukkit lets listeners allow or disallow the login
        // and then fires a join event.
        if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
            player.online = true;
            System.out.println(player.getName() + " joined the game");
        } else {
            System.out.println("login: " + player.getName() + " is refused: " + event.getKickMessage());
        }
    }

    private void chat(StandInPlayer player, String text) {
        if (text.startsWith("/")) {
            System.out.println(player.getName() + " issued server command: " + text);
            dispatch(player, text.substring(1));
            return;
        }
        // The chat event fires on the console thread, like every other event here, whereas Bukkit
        // fires it off the main server thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        callEvent(event);
        if (!event.isCancelled()) {
            System.out.println("<" + player.getName() + "> " + text);
        }
    }

    /** A click that no listener cancels takes the item out of the menu. */
    private void click(StandInPlayer player, int slot) {
        Menu menu = player.menu;
        if (menu == null) {
            System.out.println(player.getName() + " has no menu open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, menu, slot);
        callEvent(event);
        if (!event.isCancelled() && menu.getItem(slot) != null) {
            System.out.println("menu: " + player.getName() + " takes " + menu.getItem(slot).getType() + " out of slot " + slot);
            menu.setItem(slot, null);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = null;
        for (JavaPlugin plugin : plugins) {
            command = command != null ? command : plugin.getCommand(words[0]);
        }
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The permission given for the command in plugin.yml is not checked here. The boolean
            // that execute returns is dropped, so an executor that returns false sends no usage
            // message, unlike Bukkit.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    /** Calls each registered handler that takes this event; one that throws is printed. */
    private void callEvent(Object event) {
        // Handlers run in registration order for every matching event; there are no priorities,
        // and cancelled events are still passed to every handler, unlike Bukkit's ignoreCancelled.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                            + ((Plugin) handler[2]).getDescription().getName());
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void tick() {
        tick++;
        List<Runnable> due = new ArrayList<>();
        for (Iterator<Object[]> it = tasks.iterator(); it.hasNext();) {
            Object[] task = it.next();
            if ((Long) task[0] <= tick) {
                due.add((Runnable) task[1]);
                it.remove();
            }
        }
        for (Runnable task : due) {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, so a non-public @EventHandler is never called here,
        // while Bukkit also registers the class's declared non-public ones.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method, plugin});
            }
        }
    }

    @Override
    public void runTask(Plugin plugin, Runnable task) {
        runTaskLater(plugin, task, 1);
    }

    @Override
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {tick + Math.max(1, delay), task});
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted here; Bukkit refuses a chest size that is not a multiple of 9.
        return new Menu(size, title);
    }

    @Override
    public Set<OfflinePlayer> getWhitelistedPlayers() {
        return new LinkedHashSet<>(players.values().stream().filter(player -> player.whitelisted).collect(Collectors.toList()));
    }

    @Override
    public boolean hasWhitelist() {
        return whitelist;
    }

    @Override
    public void setWhitelist(boolean value) {
        whitelist = value;
        System.out.println("game: the whitelist is now " + (value ? "on" : "off"));
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        return player(name);
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name, in any case, is matched here; Bukkit's getPlayer also finds an
        // online player whose name begins with the given text.
        StandInPlayer player = players.get(name.toLowerCase());
        return player != null && player.online ? player : null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
    }
}
