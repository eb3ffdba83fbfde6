/*
 * Holds per-player settings in a static, concurrent map keyed by player UUID. Callers store a
 * whole record with update, read it with get, and drop it with remove.
 */
package com.lormevan.variante.infrastructure.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class ServerPlayerSettings {

    private ServerPlayerSettings() {
    }

    public record Data(boolean enabled, String targetVersion, boolean restrictPlacement) {
    }

    private static final Map<UUID, Data> map = new ConcurrentHashMap<>();

    // ------------------------------------------------------
    // MÉTODOS PÚBLICOS
    // ------------------------------------------------------

    public static void update(UUID playerId, boolean enabled, String targetVersion, boolean restrictPlacement) {
        // Replaces any earlier entry for the player wholesale, so every field must be supplied on
        // each call.
        map.put(playerId, new Data(enabled, targetVersion, restrictPlacement));
    }

    @Nullable
    public static Data get(UUID playerId) {
        // Returns null for players never updated or already removed.
        return map.get(playerId);
    }

    public static void remove(UUID playerId) {
        map.remove(playerId);
    }
}
