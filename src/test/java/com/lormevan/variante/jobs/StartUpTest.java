/*
 * Checks start-up in an empty game directory: the data is loaded on both sides, the filter starts
 * with defaults and a config file is created.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartUpTest {

    @Test
    void loadsTheDataCreatesTheConfigAndInitialisesTheFilterAndTheServerPart() throws Exception {
        Path dir = Files.createTempDirectory("variante");
        String out = Game.play(dir);
        // Server and client load the same block data, so both must report the same count.
        assertTrue(out.contains("Server block-version repo loaded (1105 entries)"));
        assertTrue(out.contains("Loaded 1105 block-version entries") && out.contains("Loaded 463 item-version entries"));
        assertTrue(out.contains("Initialized. Filter enabled=false, targetVersion=1.17"));
        // The fresh directory had no config, so start-up writes one with defaults, including
        // highlightRadius 32.
        assertTrue(Files.readString(dir.resolve("config/variante.json")).contains("\"highlightRadius\": 32"));
    }
}
