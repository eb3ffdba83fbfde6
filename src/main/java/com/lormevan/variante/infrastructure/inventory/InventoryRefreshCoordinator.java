package com.lormevan.variante.infrastructure.inventory;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_310;
import net.minecraft.class_481;

/**
 * Coordinates deferred creative inventory list rebuilds on the client tick.
 */
public final class InventoryRefreshCoordinator {

    /**
     * getAndSet makes claiming a single read-and-clear, so one request yields at most one claimed
     * rebuild.
     */
    private static final AtomicBoolean PENDING = new AtomicBoolean(false);

    private InventoryRefreshCoordinator() {}

    /**
     * Schedules a creative inventory refresh to run at the next
     * {@code ClientTickEvents.END_CLIENT_TICK} while the creative screen is open.
     */
    public static void requestRefresh() {
        PENDING.set(true);
    }

    /**
     * Cancels a pending client-tick refresh after a refresh has been applied directly
     * (avoids a second redundant deferred rebuild).
     */
    public static void clearPending() {
        PENDING.set(false);
    }

    /**
     * Claims the pending refresh if the creative screen is open.
     *
     * @return {@code true} if a deferred refresh should be applied this tick
     */
    public static boolean claimRefreshIfCreativeOpen(class_310 client) {
        // The flag stays set while this check fails, so the refresh waits until it passes.
        if (!(client.field_1755 instanceof class_481)) {
            return false;
        }
        return PENDING.getAndSet(false);
    }
}
