/*
 * Plays a scripted session that places two cherry logs and one stone block, moves the player
 * beside them and renders twice, looking first at a cherry log and then at the stone. It then
 * counts the outline lines of each render by colour.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WorldHighlightTest {

    @Test
    void newerBlocksAreOutlinedAroundThePlayerAndWhenLookedAt() throws Exception {
        String out = Game.play(Game.withConfig(true, "1.17", false, true), "block minecraft:stone",
                "block minecraft:cherry_log", "join", "setblock 0 64 0 minecraft:cherry_log",
                "setblock 1 64 0 minecraft:cherry_log", "setblock 0 64 1 minecraft:stone", "tp 0.5 65 3.5",
                "look 0 64 0", "render", "look 0 64 1", "render");
        // Splitting on "> look" puts the output from the first look to the second at index 1 and
        // the rest at index 2.
        String[] frames = out.split("> look");
        // 12 edges of the looked-at block, 16 unit edges around the two cherry logs
        assertEquals(28, frames[1].lines().filter(line -> line.startsWith("line ") && line.contains("#FF3030")).count());
        assertEquals(12, frames[2].lines().filter(line -> line.startsWith("line ") && line.contains("#000000")).count());
    }
}
