package com.company.despam;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Bukkit;

/**
 * Runs the built plug-in jar in the stand-in server of stubs/, in a scratch server folder under
 * target/servers, as its users run it: console lines in, what the server prints out.
 */
final class StandIn {
    static final String PREFIX = "§8▏ §aAdminGUI §8▏ ";
    static final String[] ALICE_OP = {"join Alice", "op Alice"};
    final Path folder;

    StandIn(String name) throws IOException {
        folder = Paths.get("target", "servers", name);
        if (Files.exists(folder)) {
            try (Stream<Path> files = Files.walk(folder)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        Files.createDirectories(folder.resolve("plugins"));
        Files.copy(Paths.get(System.getProperty("plugin.jar")), folder.resolve("plugins/AdminGUI.jar"));
    }

    /** Starts the server, types the lines (String or String[]) and then stop; returns all it printed. */
    String run(Object... lines) throws Exception {
        return runWithApi(freePort(), lines);
    }

    /** The same, with the update check's requests sent to the stand-in API on that port. */
    String runWithApi(int apiPort, Object... lines) throws Exception {
        Process server = java("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + apiPort, "-jar", serverJar())
                .directory(folder.toFile()).start();
        try (Writer console = new OutputStreamWriter(server.getOutputStream(), UTF_8)) {
            for (Object line : lines) {
                for (String each : line instanceof String[] ? (String[]) line : new String[] {(String) line}) {
                    console.write(each + "\n");
                }
            }
            console.write("stop\n");
        }
        String out = new String(server.getInputStream().readAllBytes(), UTF_8);
        assertTrue(server.waitFor(30, TimeUnit.SECONDS), out);
        assertTrue(out.contains("Server stopped"), out);
        return out;
    }

    String file(String name) throws IOException {
        return Files.readString(folder.resolve("plugins/AdminGUI/" + name));
    }

    void edit(String name, String from, String to) throws IOException {
        String text = file(name);
        assertTrue(text.contains(from), text);
        Files.writeString(folder.resolve("plugins/AdminGUI/" + name), text.replace(from, to));
    }

    /** Alice's lines that reach a section from /ad: Section 1, or the hub (slot 45) and its slot. */
    static String[] open(int section) {
        if (section == 1) {
            return new String[] {"chat Alice /ad"};
        }
        String hub = "click Alice 45";
        return section == 0 ? new String[] {"chat Alice /ad", hub} : new String[] {"chat Alice /ad", hub, "click Alice " + (9 + section)};
    }

    /** The titles of the menus that a player opened, in order. */
    static List<String> opened(String out, String player) {
        List<String> titles = new ArrayList<>();
        Matcher matcher = Pattern.compile("menu: " + player + " opens \"([^\"]*)\"").matcher(out);
        while (matcher.find()) {
            titles.add(matcher.group(1));
        }
        return titles;
    }

    static int count(String out, String text) {
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    /** Starts the stand-in update API, answering that version for resource 28024. */
    static Process updateApi(int port, String version) throws Exception {
        Process api = java("-cp", serverJar(), "standin.UpdateApi", String.valueOf(port), "28024=" + version).start();
        String first = new BufferedReader(new InputStreamReader(api.getInputStream(), UTF_8)).readLine();
        assertTrue(first != null && first.startsWith("Update API listening"), first);
        return api;
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static ProcessBuilder java(String... args) {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true);
    }

    private static String serverJar() throws Exception {
        return Paths.get(Bukkit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }
}
