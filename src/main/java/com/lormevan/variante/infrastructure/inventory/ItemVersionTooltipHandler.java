/*
 * Adds version lines to item tooltips through a Fabric tooltip callback. For any item whose
 * introduced version the filter service knows, it appends that version, even when filtering is
 * disabled. When filtering is enabled and BlockFilterHelper would hide the item, it adds a second
 * line naming the target version.
 */
package com.lormevan.variante.infrastructure.inventory;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Shows introduced version (and outside-target warning) in item tooltips.
 */
public final class ItemVersionTooltipHandler {

    private ItemVersionTooltipHandler() {}

    /**
     * Each call adds another listener, so calling it twice would add every line twice.
     */
    public static void register() {
        // Only the stack and the line list are passed on; ctx and type are ignored.
        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> onTooltip(stack, lines));
    }

    private static void onTooltip(class_1799 stack, List<class_2561> lines) {
        FilterApplicationService filterService = VarianteMod.getFilterService();
        if (filterService == null) {
            return;
        }

        class_1792 item = stack.method_7909();

        String introducedIn;
        // This is the same lookup as in HeldItemVersionWarner: block items by block id, others by
        // item id, and nothing is added when no version is recorded.
        if (item instanceof class_1747 blockItem) {
            class_2960 blockId = class_7923.field_41175.method_10221(blockItem.method_7711());
            Optional<String> opt = filterService.getBlockIntroducedVersion(blockId.toString());
            if (opt.isEmpty()) {
                return;
            }
            introducedIn = opt.get();
        } else {
            class_2960 itemId = class_7923.field_41178.method_10221(item);
            Optional<String> opt = filterService.getItemIntroducedVersion(itemId.toString());
            if (opt.isEmpty()) {
                return;
            }
            introducedIn = opt.get();
        }

        lines.add(class_2561.method_43469("variante.tooltip.introduced", introducedIn));

        // The filtered line appears only after the introduced line, so it never appears without
        // it.
        if (filterService.isEnabled()
                && !BlockFilterHelper.shouldShowItem(item)) {
            lines.add(class_2561.method_43469("variante.tooltip.filtered", filterService.getTargetVersion()));
        }
    }
}
