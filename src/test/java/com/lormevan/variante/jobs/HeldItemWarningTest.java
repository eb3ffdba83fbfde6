/*
 * Checks the action-bar warning shown while a newer item is held with the filter on at 1.17.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HeldItemWarningTest {

    @Test
    void holdingANewerItemWarnsEveryFiveTicks() throws Exception {
        String out = Game.play(Game.withConfig(true, "1.17", false, false), "block minecraft:stone",
                "item minecraft:mace", "join", "give 0 minecraft:mace", "give 1 minecraft:stone",
                "tick 10", "select 1", "tick 10");
        // Ten ticks holding the mace give two warnings. After switching to stone no more follow,
        // so the count is exactly two.
        assertEquals(2, out.split("\\Q[action bar] §eminecraft:mace is not available in 1.17 (added in 1.20.5)\\E").length - 1);
    }
}
