/*
 * Drives the built plug-in through scripted console sessions and checks what the server prints,
 * for the hub, Sections 1 to 4 and the rule that no menu click moves an item. Each test builds its
 * lines with StandIn.open, which types /ad and clicks through the hub to a section. It then runs
 * them in a fresh server folder. The output is read back with three helpers: opened lists menu
 * titles in order, changes pulls the game-state lines, and count tallies a text.
 */
package com.company.despam;

import static com.company.despam.StandIn.ALICE_OP;
import static com.company.despam.StandIn.PREFIX;
import static com.company.despam.StandIn.count;
import static com.company.despam.StandIn.open;
import static com.company.despam.StandIn.opened;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Jobs 4 to 8: the hub and Sections 1 to 4, and the rule that no menu lets an item out. */
class MenuTest {
    /**
     * Menu titles as the output shows them, with § colour codes; opened returns these strings, so
     * a title changed in messages.yml breaks every order check below.
     */
    static final String S0 = "§7Section 0: fast travel", S1 = "§7Section 1: gamemode", S2 = "§7Section 2: weather - time",
            S3 = "§7Section 3: difficulty", S4 = "§7Section 4: Whitelist players", S5 = "§7Section 5: Player Punishment";

    @Test
    void hubOpensEachSectionAndIsReachedFromSection1() throws Exception {
        // Each open starts again from /ad, so the titles run S1; S1,S0,S2; S1,S0,S3; S1,S0,S4;
        // S1,S0,S5; S1,S0. The final click on slot 53 in the hub opens Section 1 again, which
        // gives the sixteen titles expected.
        String out = new StandIn("hub").run(ALICE_OP, open(1), open(2), open(3), open(4), open(5), open(0), "click Alice 53");
        assertEquals(Arrays.asList(S1, S1, S0, S2, S1, S0, S3, S1, S0, S4, S1, S0, S5, S1, S0, S1), opened(out, "Alice"));
    }

    @Test
    void section1SetsEachGameModeAndShowsTheViewer() throws Exception {
        // Slots 10, 12, 14 and 16 are clicked in turn, each after a fresh /ad, and must give
        // survival, creative, adventure and spectator in that order; the last click, 53, leaves
        // Section 1.
        String out = new StandIn("section1").run(ALICE_OP, open(1), "click Alice 10", open(1), "click Alice 12", open(1),
                "click Alice 14", open(1), "click Alice 16", open(1), "click Alice 53");
        assertEquals(Arrays.asList("SURVIVAL", "CREATIVE", "ADVENTURE", "SPECTATOR"), changes(out, "Alice's game mode is now "));
        assertEquals(4, count(out, "to Alice: " + PREFIX + " §7your game mode has been updated."), out);
        // Slot 49 is a head of the viewer; after the spectator click its lore shows the new mode
        // and Alice's op status, which ALICE_OP set.
        assertTrue(out.contains("slot 49: SKULL_ITEM:3 x1 \"§aAlice\" lore [§7Your Gamemode: §aSPECTATOR, §7is Op: §c§aYes] owner Alice"), out);
        // Five /ad lines give five Section 1 titles at indexes 0 to 4, so index 5 is the menu that
        // slot 53 opened, Section 2; this holds only while the mode clicks open no menu of their
        // own.
        assertEquals(S2, opened(out, "Alice").get(5));
    }

    @Test
    void aButtonWithoutItsNodeIsRefused() throws Exception {
        // Bob is not op: he holds the bypass node, which lets /ad open, and only the creative
        // node, so slot 10 (survival) must be refused and slot 12 (creative) allowed.
        String out = new StandIn("nodes").run("join Bob", "perm Bob AdminGUI.command.bypass", "perm Bob AdminGUI.Section1.creative",
                "chat Bob /ad", "click Bob 10", "chat Bob /ad", "click Bob 12");
        assertTrue(out.contains("to Bob: " + PREFIX + " §cYou don't have permissions to change your game mode."), out);
        assertEquals(Arrays.asList("CREATIVE"), changes(out, "Bob's game mode is now "));
    }

    @Test
    void randomButtonsAlwaysPickOne() throws Exception {
        List<String> lines = new ArrayList<>(Arrays.asList(ALICE_OP));
        // Eight rounds of clicking slot 31 in Sections 1, 2 and 3; each text counted below must
        // appear once per round, 8 in all, so every click reports exactly one pick.
        for (int i = 0; i < 8; i++) {
            for (int section = 1; section <= 3; section++) {
                lines.addAll(Arrays.asList(open(section)));
                lines.add("click Alice 31");
            }
        }
        // The cast passes the whole array as one argument; run accepts String[] elements and types
        // each of their lines.
        String out = new StandIn("random").run((Object) lines.toArray(new String[0]));
        assertEquals(8, count(out, "gamemode as random!"), out);
        assertEquals(8, count(out, "§7 as random"), out);
        assertEquals(8, count(out, "§7 as random."), out);
    }

    @Test
    void section2SetsWeatherAndTimeAndShowsTheWorld() throws Exception {
        String out = new StandIn("section2").run(ALICE_OP, open(2), "click Alice 10", open(2), "click Alice 12", open(2),
                "click Alice 14", open(2), "click Alice 16", open(2), "click Alice 45", open(2), "click Alice 53");
        // changes with an empty start returns every game line: clicks 10 to 16 give storm on,
        // storm off, time 1500 and time 15000, and clicks 45 and 53 add none.
        assertEquals(Arrays.asList("storm in world is now on", "storm in world is now off", "time in world is now 1500",
                "time in world is now 15000"), changes(out, ""));
        // The seed differs from run to run, so it is read from the first "seed" line printed and
        // then expected in the world-information lore.
        Matcher seed = Pattern.compile("seed (-?\\d+)").matcher(out);
        assertTrue(seed.find());
        assertTrue(out.contains("\"§b§lEarth information\" lore [§7Earth name: §aworld, §7Earth seed: §a" + seed.group(1)
                + ", §7Earth max height: §a256]"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7set day to §anight§7."), out);
        // The last six titles are Section 2 from the previous open, Section 1 from slot 45, then
        // /ad, the hub, Section 2 again, and Section 3 from slot 53.
        assertEquals(Arrays.asList(S2, S1, S1, S0, S2, S3), last(6, opened(out, "Alice")));
    }

    @Test
    void section3SetsTheDifficultyAndShowsIt() throws Exception {
        String out = new StandIn("section3").run(ALICE_OP, open(3), "click Alice 10", open(3), "click Alice 12", open(3),
                "click Alice 14", open(3), "click Alice 16", open(3), "click Alice 45", open(3), "click Alice 53");
        // Slots 10 to 16 map to peaceful, easy, normal and hard in that order.
        assertEquals(Arrays.asList("PEACEFUL", "EASY", "NORMAL", "HARD"), changes(out, "difficulty in world is now "));
        // The difficulty label is redrawn with the current value, so both the easy and the hard
        // state must have been shown.
        assertTrue(out.contains("\"§7Current difficulty: §aEASY\""), out);
        assertTrue(out.contains("\"§7Current difficulty: §aHARD\""), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7set the difficulty to §aHard§7."), out);
        // From Section 3, slot 45 leads back to Section 2 and slot 53 on to Section 4.
        assertEquals(Arrays.asList(S3, S2, S1, S0, S3, S4), last(6, opened(out, "Alice")));
    }

    @Test
    void section4TurnsTheWhitelistOffAndOnAndShowsIt() throws Exception {
        // Slot 15 turns the whitelist on and slot 11 turns it off; slot 13 opens the information
        // menu, and slots 45 and 53 move to Sections 3 and 5.
        String out = new StandIn("section4").run(ALICE_OP, open(4), "click Alice 15", open(4), "click Alice 11", open(4),
                "click Alice 13", open(4), "click Alice 45", open(4), "click Alice 53");
        assertEquals(Arrays.asList("the whitelist is now on", "the whitelist is now off"), changes(out, ""));
        // The status lore is checked before and after turning the whitelist on; no one is
        // whitelisted, so the count stays 0 in both.
        assertTrue(out.contains("lore [§7Whitelist status: §a§cNo, §7Whitelist players: §a0]"), out);
        assertTrue(out.contains("lore [§7Whitelist status: §a§aYes, §7Whitelist players: §a0]"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7turing §aon §7the whitelist."), out);
        assertEquals(Arrays.asList(S4, "§7information", S1, S0, S4, S3, S1, S0, S4, S5), last(10, opened(out, "Alice")));
    }

    @Test
    void noMenuLetsAnItemOut() throws Exception {
        // Clicks a filled slot in every menu: slot 15 of the hub, slot 49 of Sections 1 to 4 and
        // slot 53 of Section 5. It then whitelists Alice through slot 21 and her name in chat, so
        // that the information menu has a head in slot 0 to click.
        String out = new StandIn("cancelled").run(ALICE_OP, open(0), "click Alice 15", open(1), "click Alice 49", open(2),
                "click Alice 49", open(3), "click Alice 49", open(4), "click Alice 49", open(5), "click Alice 53", open(4),
                "click Alice 21", "chat Alice Alice", open(4), "click Alice 13", "click Alice 0");
        // Proves that slot 0 held Alice's head, so the last click landed on an item and not on an
        // empty slot.
        assertTrue(out.contains("slot 0: SKULL_ITEM:3 x1 \"§4Alice\""), out);
        // The test fails if any printed text holds " takes ", so every click above must leave its
        // item in place.
        assertFalse(out.contains(" takes "), out);
    }

    static List<String> last(int n, List<String> titles) {
        // Returns a view of the last n titles; an n larger than the list throws
        // IndexOutOfBoundsException, which fails the test.
        return titles.subList(titles.size() - n, titles.size());
    }

    /** The game changes printed, in order, that begin with the given text, less that text. */
    static List<String> changes(String out, String start) {
        List<String> found = new ArrayList<>();
        for (String line : out.split("\n")) {
            // Only lines that begin with "game: " plus the prefix count, so other output that
            // mentions the same words is ignored.
            if (line.startsWith("game: " + start)) {
                found.add(line.substring(("game: " + start).length()));
            }
        }
        return found;
    }
}
