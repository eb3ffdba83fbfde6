package com.lormevan.variante.infrastructure.inventory;

import com.lormevan.variante.infrastructure.mixin.ItemGroupsAccessor;
import com.lormevan.variante.infrastructure.mixin.ItemGroupsInvoker;

import net.minecraft.class_1761;
import net.minecraft.class_310;
import net.minecraft.class_481;

/**
 * Rebuilds an open creative inventory after the filter state changed: the item
 * groups collect their entries again (so the item-group filter runs on fresh
 * entries), then the screen is re-initialised with its tab, search results and
 * version button.
 */
public final class CreativeInventoryUiRefresher {

    private CreativeInventoryUiRefresher() {}

    /**
     * @return {@code false} when no creative inventory is open or the item groups
     *         have no display context yet; the caller keeps the refresh pending
     */
    public static boolean refreshNow(class_310 client) {
        if (!(client.field_1755 instanceof class_481 screen)) {
            return false;
        }
        class_1761.class_8128 displayContext = ItemGroupsAccessor.variante$displayContext();
        if (displayContext == null) {
            return false;
        }
        ItemGroupsInvoker.variante$invokeUpdateEntries(displayContext);
        screen.method_25423(client, screen.field_22789, screen.field_22790);
        return true;
    }
}
