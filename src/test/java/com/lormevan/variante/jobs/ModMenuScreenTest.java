/*
 * Checks the mod-menu config screen: the enable toggle takes effect without saving, while the
 * target version is written only on save.
 */
package com.lormevan.variante.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ModMenuScreenTest {

    @Test
    void instantOptionsApplyAtOnceAndTheTargetOnSave() throws Exception {
        Path dir = Files.createTempDirectory("variante");
        // The first target edit ("1.17", two backspaces, then "20") is closed at 300,212, and the
        // reopened screen shows it was dropped. The second edit is confirmed at 100,212.
        String out = Game.play(dir, "modmenu", "click 300 44", "click 300 68",
                "key BACKSPACE", "key BACKSPACE", "type 20", "click 300 212", "modmenu", "render",
                "click 300 68", "key BACKSPACE", "key BACKSPACE", "type 20", "click 100 212", "click 300 212");
        String reopened = out.substring(out.indexOf("> render"));
        // The toggle kept True while the target still reads 1.17.
        assertTrue(reopened.contains("widget 217,44 150x20 \"True\"\nwidget 217,68 150x20 \"[1.17]\""));
        assertTrue(reopened.contains("text 59,50 \"Enable filter\""));
        // Only the confirmed second edit reaches the config file.
        assertTrue(Files.readString(dir.resolve("config/variante.json")).contains("\"targetVersion\": \"1.20\""));
    }
}
