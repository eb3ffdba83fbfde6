/*
 * Reads the enabled flag, target version and placement restriction from the mod's filter service
 * and sends them from the client to the server as one settings payload.
 */
package com.lormevan.variante.infrastructure.network;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class VarianteNetworking {

    private VarianteNetworking() {}

    public static void syncToServer() {
        FilterApplicationService svc = VarianteMod.getFilterService();
        if (svc == null) return;
        // Skips sending when the connected server has not registered this payload type, and also
        // when no filter service exists yet.
        if (!ClientPlayNetworking.canSend(VarianteSettingsPayload.ID)) return;
        ClientPlayNetworking.send(new VarianteSettingsPayload(
                svc.isEnabled(), svc.getTargetVersion(), svc.isPlacementRestricted()));
    }
}
