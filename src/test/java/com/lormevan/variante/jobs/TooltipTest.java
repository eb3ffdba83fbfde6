/*
 * Checks tooltips with the filter on at 1.20: every mapped id names its version, and only newer
 * ones are marked unavailable.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TooltipTest {

    @Test
    void tooltipsNameTheIntroductionAndMarkWhatTheTargetLacks() throws Exception {
        String out = Game.play(Game.withConfig(true, "1.20", false, false),
                "item minecraft:mace", "item minecraft:apple", "block minecraft:crafter", "item othermod:thing",
                "tooltip minecraft:mace", "tooltip minecraft:apple", "tooltip minecraft:crafter", "tooltip othermod:thing");
        assertTrue(out.contains("  minecraft:mace\n  §7Added in 1.20.5\n  §cNot available in 1.20\n"));
        // apple, added in 1.17, gets no warning, so the next command's echo follows directly.
        assertTrue(out.contains("  minecraft:apple\n  §7Added in 1.17\n> "));
        assertTrue(out.contains("  minecraft:crafter\n  §7Added in 1.20.3\n  §cNot available in 1.20\n"));
        // An unmapped id from another namespace gets no version lines at all.
        assertTrue(out.endsWith("  othermod:thing\n"));
    }
}
