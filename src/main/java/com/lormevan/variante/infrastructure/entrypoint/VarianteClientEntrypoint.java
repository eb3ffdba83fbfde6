package com.lormevan.variante.infrastructure.entrypoint;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.inventory.BlockFilterHelper;
import com.lormevan.variante.infrastructure.inventory.CreativeInventoryUiRefresher;
import com.lormevan.variante.infrastructure.inventory.HeldItemVersionWarner;
import com.lormevan.variante.infrastructure.inventory.InventoryRefreshCoordinator;
import com.lormevan.variante.infrastructure.inventory.ItemVersionTooltipHandler;
import com.lormevan.variante.infrastructure.keybind.VarianteKeyBindings;
import com.lormevan.variante.infrastructure.network.VarianteNetworking;
import com.lormevan.variante.infrastructure.render.UnavailableBlockWorldOutlineHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/**
 * Client-side initialization entrypoint.
 *
 * <ul>
 *   <li>Initializes shared services ({@link VarianteMod#onClientInit()}).</li>
 *   <li>Registers key bindings, tooltip handler, and outline renderer.</li>
 *   <li>Wires the filter-change callback to re-sync with the server when settings change.</li>
 *   <li>Syncs settings to the server on every join.</li>
 *   <li>Rebuilds the creative tab on each client tick when a refresh is pending.</li>
 *   <li>Removes filtered-out stacks from all item groups while the filter is enabled.</li>
 * </ul>
 */
public final class VarianteClientEntrypoint implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // This runs before getFilterService is read below. When that returns null, no change
        // callback is wired and settings reach the server only on join.
        VarianteMod.onClientInit();
        VarianteKeyBindings.register();
        ItemVersionTooltipHandler.register();
        UnavailableBlockWorldOutlineHandler.register();

        FilterApplicationService filterService = VarianteMod.getFilterService();
        if (filterService != null) {
            filterService.setOnChangeCallback(VarianteNetworking::syncToServer);
        }

        // Sync on every join, because the server drops this player's settings on disconnect and
        // keeps none across sessions.
        ClientPlayConnectionEvents.JOIN.register(
                (handler, sender, client) -> VarianteNetworking.syncToServer());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Claiming clears the pending flag. A failed rebuild sets it again, so later ticks
            // keep retrying with no limit.
            if (InventoryRefreshCoordinator.claimRefreshIfCreativeOpen(client)) {
                if (!CreativeInventoryUiRefresher.refreshNow(client)) {
                    InventoryRefreshCoordinator.requestRefresh();
                }
            }
            HeldItemVersionWarner.onClientTick(client);
        });

        // Hide stacks that do not pass the version filter from every item group.
        ItemGroupEvents.MODIFY_ENTRIES_ALL.register((group, entries) -> {
            var service = VarianteMod.getFilterService();
            // With no service, or with the filter off, every stack stays in place.
            if (service == null || !service.isEnabled()) return;
            entries.getDisplayStacks().removeIf(stack -> !BlockFilterHelper.shouldShowItem(stack.method_7909()));
        });
    }
}
