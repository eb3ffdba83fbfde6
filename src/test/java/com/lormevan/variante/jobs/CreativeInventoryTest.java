/*
 * Drives the game through the creative inventory with the filter on at 1.17. It checks what the
 * tabs and the search show before and after the target changes.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CreativeInventoryTest {

    @Test
    void tabsAndSearchHideNewerItemsAndATickAfterAChangeShowsTheNewTarget() throws Exception {
        // Key T followed by a tick switches the filter on before joining.
        String out = Game.play("block minecraft:stone", "block minecraft:cherry_log", "item minecraft:mace",
                "key T", "tick", "join", "creative", "render", "search e", "render",
                "tab 0", "click 380 10", "click 100 180",   // the 1.20 row
                "render", "tick", "render");
        // frames[i] holds the output after the i-th render, and frames[0] holds what came before
        // the first render.
        String[] frames = out.split("> render\n");
        assertTrue(frames[1].contains("\"§aMC 1.17\"") && frames[1].contains("item 125,70 minecraft:stone"));
        assertTrue(frames[2].contains("[e]") && frames[2].contains("item 125,70 minecraft:stone"));
        assertFalse(frames[1].contains("cherry") || frames[2].contains("cherry") || frames[2].contains("mace"));
        // Right after 1.20 is picked the entries are not rebuilt yet; cherry_log appears only
        // after the following tick.
        assertFalse(frames[3].contains("cherry"));
        assertTrue(frames[4].contains("\"§aMC 1.20\"") && frames[4].contains("item 143,70 minecraft:cherry_log"));
    }
}
