/*
 * After the HUD draws the hotbar, adds a version-lock badge near the bottom-right when placement
 * is restricted. When highlighting is on, it also draws translucent boxes over hotbar slots whose
 * items BlockFilterHelper flags as unavailable. Nothing is drawn unless the filter service exists,
 * is enabled and a client player is present.
 */
package com.lormevan.variante.infrastructure.mixin;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.inventory.BlockFilterHelper;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudHotbarTintMixin {

    /**
     * Draws the placement-locked badge and tint boxes on hotbar slots whose items are
     * incompatible with the target MC version. Reuses the same tint semantics as the
     * creative inventory.
     */
    @Inject(method = "renderHotbar", at = @At("TAIL"))
    private void variante$tintHotbar(class_332 context, class_9779 tickCounter,
                                     CallbackInfo ci) {
        variante$drawHotbarTints(context);
    }

    @Unique
    private static void variante$drawHotbarTints(class_332 context) {
        FilterApplicationService service = VarianteMod.getFilterService();
        if (service == null || !service.isEnabled()) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) return;

        // Placement restricted warning — shown even without highlight toggle
        if (service.isPlacementRestricted()) {
            class_327 tr = client.field_1772;
            class_5250 badge = class_2561.method_43469("variante.hud.placement_locked",
                    service.getTargetVersion());
            int tw = tr.method_27525(badge);
            // The badge is right-aligned 10px from the screen's right edge and sits 38px above its
            // bottom. On a 480-wide screen, a 100px badge starts at x = 370.
            int bx = context.method_51421() - tw - 10;
            int by = context.method_51443() - 38;
            // A semi-transparent black backdrop pads the text by 3px horizontally and 2px
            // vertically. It is filled before the text so the text draws on top.
            context.method_25294(bx - 3, by - 2, bx + tw + 3, by + tr.field_2000 + 2, 0x88000000);
            context.method_27535(tr, badge, bx, by, -1);
        }

        // The badge above ignores this flag; only the slot boxes depend on it.
        if (!service.isShowUnavailableTinted()) return;

        // The hotbar origin is a 182px strip centred on the screen (91px each side), with its top
        // 22px above the bottom.
        int baseX = context.method_51421() / 2 - 91;
        int baseY = context.method_51443() - 22;

        var inventory = player.method_31548();
        for (int i = 0; i < 9; i++) {
            // Indices 0 to 8 of method_67533 are treated as the hotbar, so that list must hold at
            // least nine entries.
            class_1799 stack = inventory.method_67533().get(i);
            if (stack.method_7960()) continue;
            if (!BlockFilterHelper.isItemUnavailableForTint(stack.method_7909())) continue;

            // Slots are 20px apart and each box covers a 16x16 area inset 3px. For example, slot 2
            // spans x from baseX + 43 to baseX + 59. The colour comes from getHighlightColorARGB
            // with alpha 128.
            context.method_25294(
                    baseX + 3 + i * 20,
                    baseY + 3,
                    baseX + 19 + i * 20,
                    baseY + 19,
                    service.getHighlightColorARGB(128)
            );
        }
    }
}
