package com.lormevan.variante.application.port.in;

/**
 * Input port for the core filtering operation.
 * This is the query side of the filter: "should this block/item be hidden?"
 */
public interface ApplyFilterUseCase {

    /**
     * @param minecraftBlockId ID in "namespace:path" format (e.g. "minecraft:amethyst_cluster")
     * @return {@code true} to keep the block visible, {@code false} to hide it
     */
    boolean shouldShowBlock(String minecraftBlockId);

    /**
     * @param minecraftItemId ID in "namespace:path" format
     * @return {@code true} to keep the item visible
     */
    boolean shouldShowItem(String minecraftItemId);
}
