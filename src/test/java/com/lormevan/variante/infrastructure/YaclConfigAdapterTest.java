/*
 * Checks that loading a stored config whose target version cannot be parsed yields the default
 * settings.
 */
package com.lormevan.variante.infrastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lormevan.variante.infrastructure.config.yacl.YaclConfigAdapter;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class YaclConfigAdapterTest {

    @Test
    void anUnreadableStoredVersionFallsBackToTheDefaults() throws Exception {
        Path dir = Files.createTempDirectory("variante");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/variante.json"), "{\"enabled\": true, \"targetVersion\": \"banana\"}");
        FabricLoader.getInstance().setGameDir(dir);
        var settings = new YaclConfigAdapter().load();
        // The stored enabled=true is dropped as well: the whole settings object falls back, not
        // just the bad field.
        assertEquals("false 1.17 32", settings.isEnabled() + " " + settings.getTargetVersion() + " " + settings.getHighlightRadius());
    }
}
