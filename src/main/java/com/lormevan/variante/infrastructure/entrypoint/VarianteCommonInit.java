package com.lormevan.variante.infrastructure.entrypoint;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.infrastructure.data.json.JsonBlockVersionRepository;
import com.lormevan.variante.infrastructure.network.VarianteSettingsPayload;
import com.lormevan.variante.infrastructure.server.ServerPlayerSettings;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Common (client + server) initialization entrypoint.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Register the C2S custom-payload type for {@link VarianteSettingsPayload}.</li>
 *   <li>Register the server-side receiver that applies the client's
 *       settings to {@link ServerPlayerSettings}.</li>
 *   <li>Build a server-side {@link JsonBlockVersionRepository} so introduction
 *       versions can be resolved on the server.</li>
 *   <li>Clean up per-player state on disconnect.</li>
 * </ul>
 */
public final class VarianteCommonInit implements ModInitializer {

    /** Persistent server-side block-version repo across the mod lifetime. */
    private static JsonBlockVersionRepository serverBlockRepo;

    /**
     * The payload type is registered before the receiver for the same ID. The receiver and the
     * disconnect handler key settings by the same player id, so each player's entry is removed
     * when they leave.
     */
    @Override
    public void onInitialize() {
        // 1) Register the C2S payload type.
        PayloadTypeRegistry.playC2S().register(
                VarianteSettingsPayload.ID, VarianteSettingsPayload.CODEC);

        // 2) Register server-side C2S receiver: apply the data to the
        //    ServerPlayerSettings registry.
        ServerPlayNetworking.registerGlobalReceiver(VarianteSettingsPayload.ID,
                (payload, context) -> ServerPlayerSettings.update(
                        context.player().method_5667(),
                        payload.enabled(),
                        payload.targetVersion(),
                        payload.restrictPlacement()));

        // 3) Build the server-side block-version repo.
        serverBlockRepo = new JsonBlockVersionRepository();
        // load() runs only here, once per initialization. The repository is not reloaded anywhere
        // in this class.
        serverBlockRepo.load();
        // Logging the count makes an empty repository visible as 0 entries.
        VarianteMod.LOGGER.info(
                "[Variante] Server block-version repo loaded ({} entries).",
                serverBlockRepo.findAll().size());

        // 4) Clean up per-player state on disconnect.
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> ServerPlayerSettings.remove(
                        handler.method_32311().method_5667()));
    }

    /** Expose the server-side repo. */
    public static JsonBlockVersionRepository getServerBlockRepo() {
        // Returns null until onInitialize has run.
        return serverBlockRepo;
    }
}
