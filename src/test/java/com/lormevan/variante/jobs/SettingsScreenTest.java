/*
 * Checks that each control on the settings screen changes its setting and that the screen leads
 * back to the version picker.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {

    @Test
    void eachControlChangesItsSetting() throws Exception {
        // Key V opens the version picker, and the click at 100,226 goes on to the settings screen.
        String out = Game.play("key V", "tick", "click 100 226", "render",
                "click 100 70", "click 100 94", "click 100 118", "click 62 146", "click 100 166", "render",
                "click 150 220");
        String after = out.substring(out.lastIndexOf("> render"));
        assertTrue(out.contains("[screen] Variante settings") && out.contains("\"Highlight radius: 32\""));
        // Five clicks switch filter, highlight and placement on. They also change the radius from
        // 32 to 2 and move the colour to palette index 1, whose code is §6 and whose name is
        // Orange.
        assertTrue(after.contains("\"Filter: ON\"") && after.contains("\"Highlight: ON\""));
        assertTrue(after.contains("\"Placement restriction: ON\"") && after.contains("\"Highlight radius: 2\""));
        assertTrue(after.contains("\"Highlight color: §6■ Orange\""));
        // The last click returns to the version picker.
        assertTrue(after.endsWith("[screen] Select target version\n"));
    }
}
