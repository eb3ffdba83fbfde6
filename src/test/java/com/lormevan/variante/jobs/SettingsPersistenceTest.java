/*
 * Checks that settings stored in the config file are restored at start and that a change writes
 * them back.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SettingsPersistenceTest {

    @Test
    void storedSettingsAreRestoredAndChangesSaved() throws Exception {
        Path dir = Game.withConfig(true, "1.19", true, false);
        String out = Game.play(dir, "key T", "tick");
        assertTrue(out.contains("Initialized. Filter enabled=true, targetVersion=1.19"));
        String saved = Files.readString(dir.resolve("config/variante.json"));
        // Key T turned the filter off and saved. The other stored fields are kept, and
        // highlightRadius, absent from the file, is written with its default 32.
        assertTrue(saved.contains("\"enabled\": false") && saved.contains("\"targetVersion\": \"1.19\""));
        assertTrue(saved.contains("\"restrictPlacement\": true") && saved.contains("\"highlightRadius\": 32"));
    }
}
