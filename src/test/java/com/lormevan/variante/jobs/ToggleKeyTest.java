/*
 * Checks that key T toggles the filter, announces it on the action bar and changes the tooltips.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToggleKeyTest {

    @Test
    void keyTSwitchesTheFilterOnAndOff() throws Exception {
        String out = Game.play("block minecraft:cherry_log", "join", "key T", "tick", "tooltip minecraft:cherry_log",
                "key T", "tick", "tooltip minecraft:cherry_log");
        // While the filter is on, the tooltip adds a line saying that cherry_log, added in 1.19.4,
        // is missing from 1.17.
        assertTrue(out.contains("[action bar] §aVariante enabled §7(≤ 1.17)\n> tooltip minecraft:cherry_log\n"
                + "  minecraft:cherry_log\n  §7Added in 1.19.4\n  §cNot available in 1.17\n"));
        // With the filter off, only the introduction line remains.
        assertTrue(out.contains("[action bar] §cVariante disabled\n> tooltip minecraft:cherry_log\n"
                + "  minecraft:cherry_log\n  §7Added in 1.19.4\n"));
    }
}
