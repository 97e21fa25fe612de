/*
 * Checks Section 4's whitelist dialogue: a button asks for a name in chat, and the reply is added,
 * removed, refused or taken as cancel. reply types the whole path for each step: /ad, the hub's
 * slot 45, slot 13 for Section 4, the button and the answer. Because of that, each add or remove
 * call stands alone and can follow another in one run.
 */
package com.company.despam;

import static com.company.despam.StandIn.ALICE_OP;
import static com.company.despam.StandIn.PREFIX;
import static com.company.despam.StandIn.count;
import static com.company.despam.StandIn.open;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 9 to 11: adding to, removing from and viewing the whitelist from Section 4. */
class WhitelistTest {
    /** Alice clicks Section 4's button in that slot, 21 add or 23 remove, and answers in chat. */
    static String[] reply(int slot, String reply) {
        // Slot 13 is Section 4 because StandIn.open clicks 9 plus the section number in the hub.
        return new String[] {"chat Alice /ad", "click Alice 45", "click Alice 13", "click Alice " + slot, "chat Alice " + reply};
    }

    static String[] add(String reply) {
        return reply(21, reply);
    }

    static String[] remove(String reply) {
        return reply(23, reply);
    }

    @Test
    void addWhitelistsTheNameTypedInChatAndKeepsItOutOfPublicChat() throws Exception {
        String out = new StandIn("add").run(ALICE_OP, add("Bob"));
        assertTrue(out.contains("to Alice: " + PREFIX + " §7write §acancel §7to cancel this operation."), out);
        assertTrue(out.contains("game: Bob is now on the whitelist"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7Successfully added §aBob §7to the whitelist"), out);
        // The typed name must not be broadcast as Alice's chat.
        assertFalse(out.contains("<Alice>"), out);
    }

    @Test
    void removeTakesTheNameOffTheWhitelist() throws Exception {
        String out = new StandIn("remove").run(ALICE_OP, add("Bob"), remove("Bob"));
        assertTrue(out.contains("game: Bob is off the whitelist"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7Successfully remove §aBob §7from the list."), out);
    }

    @Test
    void aNameAlreadyOnOrNotOnTheListIsLeftAsItIs() throws Exception {
        // Adding Bob twice changes the game once, and removing Carol, who was never added, changes
        // nothing.
        String out = new StandIn("onlist").run(ALICE_OP, add("Bob"), add("Bob"), remove("Carol"));
        assertEquals(1, count(out, "game: Bob is now on the whitelist"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7The player §aBob §7already whitelisted."), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7The player §aCarol §7is not whitelisted."), out);
        assertFalse(out.contains("Carol is off"), out);
    }

    @Test
    void aReplyWithACharacterThatNoNameHoldsIsNotAPlayer() throws Exception {
        // A space, "!", "@" and brackets each fail the name check. The final plain "Bob" appears
        // as public chat, so each refusal ended the dialogue.
        String out = new StandIn("notaplayer").run(ALICE_OP, add("Bo b"), add("Bob!"), add("B@b"), add("[Bob]"), "chat Alice Bob");
        assertEquals(4, count(out, "to Alice: " + PREFIX + " §cThis is not a valid player!"), out);
        // No output mentions the whitelist at all, so none of the four replies reached it.
        assertFalse(out.contains("whitelist"), out);
        assertTrue(out.contains("<Alice> Bob"), out);
    }

    @Test
    void cancelAbortsAddInAnyCaseButRemoveOnlyInLowerCase() throws Exception {
        // "CANCEL" cancels an add and "cancel" cancels a remove. "Cancel" in a remove is taken as
        // a player name and reported as not whitelisted.
        String out = new StandIn("cancel").run(ALICE_OP, add("CANCEL"), remove("cancel"), remove("Cancel"));
        assertEquals(2, count(out, "to Alice: " + PREFIX + " §7Successfully §acanceled §7the operation"), out);
        assertTrue(out.contains("to Alice: " + PREFIX + " §7The player §aCancel §7is not whitelisted."), out);
        assertFalse(out.contains("game:"), out);
    }

    @Test
    void viewShowsAHeadPerWhitelistedPlayerOnlineOrOffline() throws Exception {
        // Bob is online and Carol has never joined; both are whitelisted before the information
        // menu opens.
        String out = new StandIn("view").run(ALICE_OP, "join Bob", add("Bob"), add("Carol"), open(4), "click Alice 13");
        // Heads fill the slots from 0, one per whitelisted player, with status lore and the player
        // as skull owner.
        assertTrue(out.contains("menu: Alice opens \"§7information\"\n"
                + "  slot 0: SKULL_ITEM:3 x1 \"§4Bob\" lore [§7Status: §aOnline] owner Bob\n"
                + "  slot 1: SKULL_ITEM:3 x1 \"§4Carol\" lore [§7Status: §cOffline] owner Carol\n"), out);
    }
}
