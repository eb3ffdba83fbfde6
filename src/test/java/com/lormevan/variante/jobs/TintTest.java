/*
 * Checks the tint drawn over items newer than the target and the placement-lock text on the HUD.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TintTest {

    @Test
    void hotbarAndSlotsTintNewerItemsAndTheHudShowsThePlacementLock() throws Exception {
        String out = Game.play(Game.withConfig(true, "1.17", true, true), "block minecraft:stone",
                "block minecraft:cherry_log", "join", "give 0 minecraft:cherry_log", "give 1 minecraft:stone", "render",
                "key T", "tick", "creative", "tick", "render");
        String[] frames = out.split("> render\n");
        assertTrue(frames[1].contains("text 273,202 \"§cPlacement locked to 1.17\""));
        // Hotbar slot 0 holds cherry_log and gets the red fill at alpha 0x80; stone in slot 1 gets
        // none.
        assertTrue(frames[1].contains("fill 125,221 141,237 #80FF3030") && !frames[1].contains("fill 145,"));
        // After key T turns the filter off, cherry_log is listed in creative and still tinted,
        // since the tint check does not look at the filter switch.
        assertTrue(frames[2].contains("item 143,70 minecraft:cherry_log\nfill 143,70 159,86 #80FF3030"));
        assertFalse(frames[2].contains("fill 125,"));
    }
}
