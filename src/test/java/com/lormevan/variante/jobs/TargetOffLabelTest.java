/*
 * Checks that the inventories show a "Target version: off" label only while the filter is off.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TargetOffLabelTest {

    @Test
    void inventoriesSayWhenTheTargetVersionIsOff() throws Exception {
        String out = Game.play("join", "creative", "render", "inventory", "render", "key ESCAPE",
                "key T", "tick", "inventory", "render", "creative", "render");
        String[] frames = out.split("> render\n");
        // Filter off: the creative screen and the survival inventory each draw the label, at their
        // own positions.
        assertTrue(frames[1].contains("text 229,7 \"Target version: off\" #FF9E9E9E"));
        assertTrue(frames[2].contains("text 8,227 \"Target version: off\" #FF9E9E9E"));
        // After key T and a tick turn the filter on, neither screen draws it.
        assertFalse(frames[3].contains("Target version") || frames[4].contains("Target version"));
    }
}
