package com.lormevan.variante.infrastructure.inventory;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Centralized block/item visibility filtering helper.
 * Single source of truth for determining whether an item should pass the current Variante filter.
 */
public final class BlockFilterHelper {

    private BlockFilterHelper() {}

    /**
     * Checks if an item should be shown given the current Variante filter state.
     * Returns true if the filter is disabled or if the item passes the version filter.
     *
     * @param item the item to check
     * @return true if the item should be visible, false if it should be hidden
     */
    public static boolean shouldShowItem(class_1792 item) {
        FilterApplicationService filterService = VarianteMod.getFilterService();
        if (filterService == null || !filterService.isEnabled()) {
            return true;
        }

        if (item instanceof class_1747 blockItem) {
            class_2248 block = blockItem.method_7711();
            class_2960 blockId = class_7923.field_41175.method_10221(block);
            return filterService.shouldShowBlock(blockId.toString());
        } else {
            class_2960 itemId = class_7923.field_41178.method_10221(item);
            return filterService.shouldShowItem(itemId.toString());
        }
    }

    public static boolean isItemUnavailableForTint(class_1792 item) {
        FilterApplicationService filterService = VarianteMod.getFilterService();
        if (filterService == null) {
            return false;
        }

        if (item instanceof class_1747 blockItem) {
            class_2960 blockId = class_7923.field_41175.method_10221(blockItem.method_7711());
            return filterService.isBlockUnavailableForTint(blockId.toString());
        } else {
            class_2960 itemId = class_7923.field_41178.method_10221(item);
            return filterService.isItemUnavailableForTint(itemId.toString());
        }
    }
}
