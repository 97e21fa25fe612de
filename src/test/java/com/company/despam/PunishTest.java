/*
 * Drives Section 5's punishment dialogue: a staff member clicks a button, the plug-in prompts in
 * chat, and the replies are read as the target's name and then the reason. Tests script that flow
 * with punish, adding a second player or a banned player as needed. They check the messages to the
 * staff member and the target, the kick and login texts, and the ban saved in config.yml. They
 * also check that replies stay out of public chat while a dialogue runs but reach it once the
 * dialogue ends.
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

import org.junit.jupiter.api.Test;

/** Jobs 12 to 18: Section 5's punishments and a banned player's login. */
class PunishTest {
    /**
     * Alice is op and Bob, who is not op, is online as a target.
     */
    static final String[] ALICE_AND_BOB = {"join Alice", "op Alice", "join Bob"};

    /** Alice clicks the button in Section 5's slot and answers each prompt in chat. */
    static String[] punish(int slot, String... replies) {
        // Three lines open Section 5, then one click, then one chat line per reply; punish(10,
        // "Bob", "spam") gives six lines.
        String[] lines = new String[4 + replies.length];
        // Copies exactly three lines, which is the length of open(5): /ad, the hub's slot 45 and
        // slot 14.
        System.arraycopy(open(5), 0, lines, 0, 3);
        lines[3] = "click Alice " + slot;
        for (int i = 0; i < replies.length; i++) {
            lines[4 + i] = "chat Alice " + replies[i];
        }
        return lines;
    }

    @Test
    void section5SaysThereIsNoNextPageAndLeadsBackToSection4() throws Exception {
        String out = new StandIn("section5").run(ALICE_OP, open(5), "click Alice 45");
        assertTrue(out.contains("  slot 53: SKULL_ITEM:3 x1 \"§6There is not next page\""), out);
        // The titles run Section 1, the hub, Section 5, so index 3 is the menu that slot 45
        // opened.
        assertEquals("§7Section 4: Whitelist players", opened(out, "Alice").get(3));
    }

    @Test
    void aPunishmentWithoutItsNodeIsRefused() throws Exception {
        // Alice is not op and holds only the bypass and warn nodes. The kick button, slot 12, is
        // refused without a prompt, while slot 10 in the still-open Section 5 starts a warn.
        String out = new StandIn("punishnodes").run("join Alice", "perm Alice AdminGUI.command.bypass",
                "perm Alice AdminGUI.punish.warn", punish(12), "click Alice 10");
        assertTrue(out.contains("to Alice: " + PREFIX + " §7you don't have §apermission §7to punish the players!"), out);
        assertFalse(out.contains("start kicking"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7put a specify player name to start warning him or write '§acancel§7'."), out);
    }

    @Test
    void warnSendsTheTargetTheReasonAndTheStaffName() throws Exception {
        String out = new StandIn("warn").run(ALICE_AND_BOB, punish(10, "Bob", "spam"));
        assertTrue(out.contains("to Alice: " + PREFIX + " §7put a specify reason or write '§acancel§7'."), out);
        assertTrue(out.contains("to Bob: " + PREFIX + " §7you have been warned by §aAlice, §7warn reason §aspam§7."), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7Successfully warned §aBob §7Reason §aspam."), out);
        // No "<Alice>" line means neither reply was broadcast as chat.
        assertFalse(out.contains("<Alice>"), out);
    }

    @Test
    void aPunishmentAimedAtAnOfflinePlayerGetsTheOfflineTextAndEndsTheDialogue() throws Exception {
        // Carol never joins; she is named for a warn (slot 10) and a kick (slot 12), and a chat
        // line follows each to show whether the dialogue still holds Alice.
        String out = new StandIn("offline").run(ALICE_OP, punish(10, "Carol", "spam"), "chat Alice hello",
                punish(12, "Carol", "spam"), "chat Alice hi");
        assertEquals(2, count(out, "to Alice: " + PREFIX + " §7The target that you are trying to punish if offline."), out);
        // These lines appearing as chat show that each dialogue ended after the offline text.
        assertTrue(out.contains("<Alice> hello") && out.contains("<Alice> hi"), out);
        assertFalse(out.contains("Successfully warned"), out);
    }

    @Test
    void twoStaffMembersPunishingAtOnceEachReachTheirOwnTarget() throws Exception {
        // Alice starts a kick on Bob. Dave then opens Section 5 (/ad, 45, 14) and starts a warn on
        // Eve. The reasons arrive interleaved, Alice's first.
        String out = new StandIn("twostaff").run(ALICE_AND_BOB, "join Dave", "op Dave", "join Eve", open(5), "click Alice 12",
                "chat Alice Bob", "chat Dave /ad", "click Dave 45", "click Dave 14", "click Dave 10", "chat Dave Eve",
                "chat Alice rude", "chat Dave spam");
        // Bob's kick carries Alice's reason, and Eve gets only Dave's warn, so the two dialogues
        // keep separate state for each staff member.
        assertTrue(out.contains("kick: Bob is kicked: " + PREFIX + " §aYou have been kicked from the server \n"
                + " §7Kick reason: §arude\n"), out);
        assertTrue(out.contains("to Eve: " + PREFIX + " §7you have been warned by §aDave, §7warn reason §aspam§7."), out);
        assertFalse(out.contains("Eve is kicked") || out.contains("Exception"), out);
    }

    @Test
    void cancelAbortsEachStepOfAPunishment() throws Exception {
        // Cancel is tried in three letter cases. It comes at the name step of warn and kick-all
        // and at the reason step of kick and ban.
        String out = new StandIn("punishcancel").run(ALICE_AND_BOB, punish(10, "cancel"), punish(12, "Bob", "Cancel"),
                punish(14, "Bob", "CANCEL"), punish(31, "cancel"), "chat Alice hello");
        assertEquals(4, count(out, "to Alice: " + PREFIX + " §7Successfully §acanceled §7this operation."), out);
        // None of the four cancelled flows may produce a kick, a game change or a message to Bob.
        assertFalse(out.contains("kick:") || out.contains("game:") || out.contains("to Bob"), out);
        assertTrue(out.contains("<Alice> hello"), out);
    }

    @Test
    void kickNamesTheReasonAndTheStaffMember() throws Exception {
        String out = new StandIn("kick").run(ALICE_AND_BOB, punish(12, "Bob", "spam"));
        // The kick text spans several lines: the header, then the reason, then the kicker's name.
        assertTrue(out.contains("kick: Bob is kicked: " + PREFIX + " §aYou have been kicked from the server \n"
                + " §7Kick reason: §aspam\n§7Kick by: §aAlice\n"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7Successfully kick §aBob from the server, kick reason §aspam§7."), out);
    }

    @Test
    void banBansKicksAndSavesTheReasonAndBanner() throws Exception {
        StandIn server = new StandIn("ban");
        String out = server.run(ALICE_AND_BOB, punish(14, "Bob", "griefing"));
        assertTrue(out.contains("game: Bob is now banned"), out);
        assertTrue(out.contains("kick: Bob is kicked: " + PREFIX + " §7you have been Banned from §aYour Server Name Here\n"
                + " §7Banned by: §aAlice\n §7Ban reason:§a griefing\n"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7Successfully banned §aBob,§7 Ban reason §agriefing."), out);
        // The ban is saved under Banned and the name as typed, with its reason and bannedBy.
        assertTrue(server.file("config.yml").contains("Banned:\n  Bob:\n    reason: griefing\n    bannedBy: Alice\n"));
    }

    @Test
    void aBannedPlayersLoginShowsTheSavedReasonAndBanner() throws Exception {
        // Bob is offline when banned and joins afterwards, so the refusal comes from the login
        // check rather than a kick.
        String out = new StandIn("banlogin").run(ALICE_OP, punish(14, "Bob", "griefing"), "join Bob");
        assertTrue(out.contains("game: Bob is now banned"), out);
        // The login refusal uses its own template, worded differently from the ban's kick text.
        assertTrue(out.contains("login: Bob is refused: " + PREFIX + " §7You have been Banned from §7Your Servre Name Here\n"
                + " §7Banned By: §aAlice\n §7Ban Reason: §agriefing\n"), out);
    }

    @Test
    void aBanWithoutASavedReasonKeepsTheServersLoginMessage() throws Exception {
        // The ban names "bob" while "Bob" joins, and the login still fails, with the server's
        // default text and no exception; the saved reason is not shown for this name.
        String out = new StandIn("banothercase").run(ALICE_AND_BOB, punish(14, "bob", "griefing"), "join Bob");
        assertTrue(out.contains("login: Bob is refused: You are banned from this server!"), out);
        assertFalse(out.contains("Exception"), out);
    }

    @Test
    void unbanLiftsTheBanAndForgetsIt() throws Exception {
        StandIn server = new StandIn("unban");
        // Slot 16 unbans and asks only for a name; Bob's later join then succeeds.
        String out = server.run(ALICE_OP, punish(14, "Bob", "griefing"), punish(16, "Bob"), "join Bob");
        assertTrue(out.contains("game: Bob is no longer banned"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7Successfully unbanned §aBob§7."), out);
        assertTrue(out.contains("Bob joined the game"), out);
        // Unbanning also removes Bob's entry from config.yml.
        assertFalse(server.file("config.yml").contains("Bob"));
    }

    @Test
    void kickAllKicksEveryOnlinePlayer() throws Exception {
        // Kick-all asks only for a reason, and every online player, Alice included, is kicked with
        // her name.
        String out = new StandIn("kickall").run(ALICE_AND_BOB, punish(31, "restart"));
        for (String name : new String[] {"Alice", "Bob"}) {
            assertTrue(out.contains("kick: " + name + " is kicked: " + PREFIX + " §aThis is a global kick for all players \n"
                    + " §7Kick reason: §arestart\n§7Kick by: §aAlice\n"), out);
        }
    }
}
