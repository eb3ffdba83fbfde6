/*
 * Checks the version picker: opening it with key V, scrolling, clipping, picking, and returning to
 * the creative inventory when it was opened from there.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionPickerTest {

    @Test
    void keyVOpensThePickerWhichScrollsPicksSwitchesAndCloses() throws Exception {
        String out = Game.play("join", "key V", "tick", "render",
                "scroll 100 100 -3", "render", "click 100 70",   // the 1.19 row, 30 px higher
                "creative", "click 380 10", "render", "click 100 200", "render", "click 300 226");
        // The picker first fills the whole screen.
        assertTrue(out.contains("[screen] Select target version\n> render\nfill 0,0 427,240"));
        // Scrolling by -3 moves the 1.19 row up 30 px, from y 101 to y 71.
        assertTrue(out.contains("text 16,101 \"1.19\"") && out.contains("text 16,71 \"1.19\""));
        assertFalse(out.contains("text 16,35 \"1.17\""));   // the row mostly above the list is clipped
        // Picking a row closes the picker.
        assertTrue(out.contains("> click 100 70\n[screen] none"));
        // Reopened from creative, the picker shows the active target picked above.
        assertTrue(out.contains("text 177,18 \"§7Active: §e1.19\""));
        assertTrue(out.contains("widget 58,192 310x20 \"Filter: OFF\"\nwidget 58,216"));
        // Its last button returns to the creative inventory it was opened from.
        assertTrue(out.contains("> click 300 226\n[screen] Creative Inventory"));
    }
}
