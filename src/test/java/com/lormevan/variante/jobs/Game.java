package com.lormevan.variante.jobs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * Plays the start (the stand-in game client, with the mixin agent of the test JVM) on a list of
 * commands and returns what it printed. The game keeps static state: one play per test class.
 */
final class Game {

    private Game() {}

    /**
     * A fresh temporary directory, so no config carries over from another run.
     */
    static String play(String... commands) throws IOException {
        return play(Files.createTempDirectory("variante"), commands);
    }

    static String play(Path gameDir, String... commands) throws IOException {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // One command per line of input.
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
        // Auto-flush, so everything printed before a failure is still captured.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // The finally restores the real output even when the game throws. The input stream is not
        // restored.
        try {
            Main.main(new String[]{"--gameDir", gameDir.toString()});
        } finally {
            System.setOut(console);
        }
        // Echoed to the real console afterwards, so the test log still shows the run.
        console.print(printed.toString(StandardCharsets.UTF_8));
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** A game directory whose config/variante.json holds these settings. */
    static Path withConfig(boolean enabled, String target, boolean restrict, boolean tinted) throws IOException {
        Path dir = Files.createTempDirectory("variante");
        Files.createDirectories(dir.resolve("config"));
        // Keys left out here, such as highlightRadius, are filled in when the settings are loaded.
        Files.writeString(dir.resolve("config/variante.json"), String.format(
                "{\"enabled\": %s, \"targetVersion\": \"%s\", \"restrictPlacement\": %s, \"showUnavailableTinted\": %s}",
                enabled, target, restrict, tinted));
        return dir;
    }
}
