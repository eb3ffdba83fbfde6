/*
 * Runs on client ticks and, on every fifth tick while the client's field_1724 is non-null, checks
 * the stack returned by method_6047 against the filter. Only when the filter service exists, is
 * enabled and BlockFilterHelper rejects the item does it look up when the item was introduced and
 * send a translated warning. Block items are looked up by their block's registry id and other
 * items by their item id.
 */
package com.lormevan.variante.infrastructure.inventory;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;

import java.util.Optional;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * Warns the player when they hold a filtered-out item/block in the main hand.
 * Ticks every 5 ticks to limit overhead.
 */
public final class HeldItemVersionWarner {

    private HeldItemVersionWarner() {}

    private static final int CHECK_INTERVAL = 5;

    /**
     * Shared across all calls and counted only while field_1724 is non-null; ticks 1 to 4 return
     * early and the fifth resets it to 0 and runs the check.
     */
    private static int tickCount = 0;

    public static void onClientTick(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }
        if (++tickCount < CHECK_INTERVAL) {
            return;
        }
        // Reset before the service check, so a disabled filter still restarts the count.
        tickCount = 0;

        FilterApplicationService filterService = VarianteMod.getFilterService();
        if (filterService == null || !filterService.isEnabled()) {
            return;
        }

        checkStack(client, client.field_1724.method_6047());
    }

    private static void checkStack(class_310 client, class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }

        // Fetched again because checkStack does not receive the service, so the null guard is
        // repeated here.
        FilterApplicationService filterService = VarianteMod.getFilterService();
        if (filterService == null) {
            return;
        }

        class_1792 item = stack.method_7909();
        if (BlockFilterHelper.shouldShowItem(item)) {
            return;
        }

        String introducedIn;
        // Block items use the block version table under their block id; if no version is recorded,
        // nothing is shown.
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

        // The arguments fill the key's placeholders in order: stack name, target version,
        // introduced version. The message is resent on each check while the item stays held.
        client.field_1724.method_7353(
                class_2561.method_43469("variante.warning.held",
                        stack.method_7964(),
                        filterService.getTargetVersion(),
                        introducedIn),
                true // shown on the action bar
        );
    }
}
