package com.lormevan.variante.application.port.out;

/**
 * Output port: instructs the UI layer to rebuild any currently open
 * creative inventory screen after the filter state changes.
 *
 * <p>Defined here so the application layer has no dependency
 * on Minecraft classes.
 */
public interface InventoryRefreshPort {

    /**
     * Request the creative inventory to rebuild its tab list.
     */
    void requestInventoryRefresh();
}
