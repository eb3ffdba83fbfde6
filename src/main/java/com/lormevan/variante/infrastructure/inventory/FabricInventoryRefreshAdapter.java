package com.lormevan.variante.infrastructure.inventory;

import com.lormevan.variante.application.port.out.InventoryRefreshPort;

import net.minecraft.class_310;
import net.minecraft.class_481;

/**
 * Fabric implementation of {@link InventoryRefreshPort}.
 *
 * <p>Marks a refresh as pending in {@link InventoryRefreshCoordinator} and retries the
 * rebuild on the client thread up to {@link #MAX_REFRESH_ATTEMPTS} times; if none
 * succeeds, the pending flag is picked up by the client-tick handler.</p>
 */
public final class FabricInventoryRefreshAdapter implements InventoryRefreshPort {

    /**
     * Each attempt is queued as a separate task on the client, so the tries are spread over later
     * runs of its task queue.
     */
    private static final int MAX_REFRESH_ATTEMPTS = 16;

    @Override
    public void requestInventoryRefresh() {
        InventoryRefreshCoordinator.requestRefresh();
        class_310 client = class_310.method_1551();
        client.execute(() -> attemptRefresh(client, 0));
    }

    private static void attemptRefresh(final class_310 client, final int attempt) {
        if (tryRefreshNow(client)) {
            // Clears the flag set in requestInventoryRefresh, so the tick handler does not rebuild
            // a second time.
            InventoryRefreshCoordinator.clearPending();
            return;
        }
        // attempt starts at 0, so attempts 0 to 15 run. After the last failure the flag stays set
        // for the tick handler.
        if (attempt + 1 < MAX_REFRESH_ATTEMPTS) {
            client.execute(() -> attemptRefresh(client, attempt + 1));
        }
    }

    private static boolean tryRefreshNow(final class_310 client) {
        // Either field unset counts as a failed attempt, which leaves the refresh pending.
        if (client.field_1687 == null || client.field_1724 == null) {
            return false;
        }
        if (!(client.field_1755 instanceof class_481)) {
            return false;
        }
        return CreativeInventoryUiRefresher.refreshNow(client);
    }
}
