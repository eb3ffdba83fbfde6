/*
 * Checks that placing a block newer than the target is refused on both client and server. The
 * refusal holds only while the filter is on and placement is restricted. The test also checks that
 * the server's per-player settings are removed on disconnect.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormevan.variante.infrastructure.server.ServerPlayerSettings;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class PlacementTest {

    @Test
    void newerBlocksAreRefusedByClientAndServerWhileRestricted() throws Exception {
        String out = Game.play(Game.withConfig(false, "1.17", true, false), "block minecraft:stone",
                "block minecraft:cherry_log", "join", "place 0 64 0 minecraft:cherry_log",
                "key V", "tick", "click 100 100",   // picks 1.19, switches the filter on
                "place 1 64 0 minecraft:cherry_log", "place 2 64 0 minecraft:stone",
                "key T", "tick", "place 3 64 0 minecraft:cherry_log");
        // With the filter off, the restriction has no effect.
        assertTrue(out.contains("place 0 64 0 minecraft:cherry_log\nclient: SUCCESS\nserver: SUCCESS"));
        // cherry_log was added in 1.19.4, after the 1.19 target, so both sides refuse it.
        assertTrue(out.contains("place 1 64 0 minecraft:cherry_log\nclient: FAIL\nserver: FAIL"));
        // Stone is not newer than 1.19 and is placed normally.
        assertTrue(out.contains("place 2 64 0 minecraft:stone\nclient: SUCCESS\nserver: SUCCESS"));
        // Key T turned the filter off again, which lifts the restriction.
        assertTrue(out.contains("place 3 64 0 minecraft:cherry_log\nclient: SUCCESS\nserver: SUCCESS"));
        // The server keeps settings per player, keyed by the value of method_5667, and drops them
        // when the client disconnects.
        var player = class_310.method_1551().server.player.method_5667();
        assertNotNull(ServerPlayerSettings.get(player));
        class_310.method_1551().disconnect();
        assertNull(ServerPlayerSettings.get(player));
    }
}
