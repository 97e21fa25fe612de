/*
 * Covers the plug-in's start and stop, the files it writes, the update check against a scripted
 * API and the access rules of /ad. Each test runs the built jar once or more in its own server
 * folder. Files written by one run are read or edited before the next, so the restart and update
 * tests depend on that order.
 */
package com.company.despam;

import static com.company.despam.StandIn.ALICE_OP;
import static com.company.despam.StandIn.PREFIX;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 1 to 3: start and stop, the update check, /ad. */
class StartTest {

    @Test
    void enableWritesEveryDefaultAndRegistersTheListenersAndAd() throws Exception {
        StandIn server = new StandIn("enable");
        String out = server.run(ALICE_OP, "chat Alice /ad", "click Alice 12");
        // The enable and disable lines bracket the run; v1.0 is also the version that the update
        // tests compare against.
        assertTrue(out.contains("[AdminGUI] Enabling AdminGUI v1.0"), out);
        assertTrue(out.contains("menu: Alice opens \"§7Section 1: gamemode\""), out);
        assertTrue(out.contains("game: Alice's game mode is now CREATIVE"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7your game mode has been updated."), out);
        assertTrue(out.contains("[AdminGUI] Disabling AdminGUI v1.0"), out);
        String messages = server.file("messages.yml");
        // Each default line must be followed by a newline, so a line that matches only as a prefix
        // fails.
        for (String line : new String[] {"Prefix: '&8[/] &aAdminGUI &8[/] '", "  title: '&7Section 0: fast travel'",
                "  playercolor: '&4{0}'", "  Offline: '{0} &7The target that you are trying to punish if offline.'"}) {
            assertTrue(messages.contains(line + "\n"), messages);
        }
        String config = server.file("config.yml");
        for (String line : new String[] {"CheckForUpdate: true", "  enable: true", "WarnMessage: '{0} &7you have been warned by &a{2}, &7warn reason &a{1}&7.'", "KickMessage:"}) {
            assertTrue(config.contains(line), config);
        }
    }

    @Test
    void editedValuesSurviveARestart() throws Exception {
        StandIn server = new StandIn("restart");
        // A run with no lines only starts and stops, which writes the default files that edit then
        // changes.
        server.run();
        server.edit("messages.yml", "&7Section 1: gamemode", "&7Modes");
        server.edit("config.yml", "&cyou dont have permissions to use this command.", "&cNo.");
        String out = server.run(ALICE_OP, "chat Alice /ad", "join Bob", "chat Bob /ad");
        assertTrue(out.contains("menu: Alice opens \"§7Modes\""), out);
        assertTrue(out.contains("to Bob: " + PREFIX + " §cNo."), out);
        // The edited title stays on disk after the restart, and untouched defaults such as Section
        // 2's title remain.
        assertTrue(server.file("messages.yml").contains("title: '&7Modes'"));
        assertTrue(server.file("messages.yml").contains("title: '&7Section 2: weather - time'"));
        assertTrue(server.file("config.yml").contains("Permissions: '{0} &cNo.'"));
    }

    @Test
    void updateCheckReportsAnotherPublishedVersionAsAnUpdate() throws Exception {
        // Running 1.0 against a published 1.1 is reported as an update.
        assertTrue(secondStart("update", "1.1").contains("to console: §cA new update for AdminGUI is aviable: version 1.1"));
    }

    @Test
    void updateCheckReportsTheSameVersionAsTheNewest() throws Exception {
        assertTrue(secondStart("newest", "1.0").contains("to console: §aYou're running the newest version of AdminGUI!"));
    }

    @Test
    void updateCheckRunsFromTheSecondStartAndReportsAnUnreachableApi() throws Exception {
        StandIn server = new StandIn("unreachable");
        // The first start writes config.yml and does not check; only later starts check.
        assertFalse(server.run().contains("checking for updates..."));
        // run points the HTTP proxy at a free port where nothing listens, so the request fails and
        // the failure text is printed.
        String out = server.run();
        assertTrue(out.contains("checking for updates..."), out);
        assertTrue(out.contains("to console: §cFailed to check for a update on spigot."), out);
        server.edit("config.yml", "CheckForUpdate: true", "CheckForUpdate: false");
        // With CheckForUpdate set to false, a third start skips the check.
        assertFalse(server.run().contains("checking for updates..."));
    }

    private static String secondStart(String name, String published) throws Exception {
        StandIn server = new StandIn(name);
        // A first start is needed because the check only runs from the second start on.
        server.run();
        int port = StandIn.freePort();
        Process api = StandIn.updateApi(port, published);
        try {
            return server.runWithApi(port);
        } finally {
            // Destroying the API process in finally stops it even when the run throws.
            api.destroy();
        }
    }

    @Test
    void adOpensSection1WithTheBypassNodeAndRefusesOthersAndTheConsole() throws Exception {
        // Alice has only the bypass node, not op, and Bob has none; the last line has no "chat"
        // prefix, so it is typed at the console.
        String out = new StandIn("ad").run("join Alice", "perm Alice AdminGUI.command.bypass", "join Bob",
                "chat Alice /ad", "chat Bob /ad", "/ad");
        assertTrue(out.contains("menu: Alice opens \"§7Section 1: gamemode\""), out);
        assertFalse(out.contains("menu: Bob opens"), out);
        assertTrue(out.contains("to Bob: " + PREFIX + " §cyou dont have permissions to use this command."), out);
        assertTrue(out.contains("to console: [AdminGUI] only players can execute this command."), out);
    }
}
