/*
 * Draws a grey translated notice at the bottom-left of the class_490 screen after its own render,
 * whenever the filter service exists but is disabled.
 */
package com.lormevan.variante.infrastructure.mixin;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryScreenMixin {

    /**
     * This is the same ARGB grey as the creative screen's off label; the leading FF byte makes it
     * fully opaque.
     */
    @Unique
    private static final int VERSIONLOCK_LABEL_COLOR_OFF = 0xFF9E9E9E;

    /**
     * Renders the target-version-off label at the bottom-left of the survival inventory.
     * Only rendered when the filter is disabled.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void variante$renderVersionLabel(class_332 context, int mouseX, int mouseY,
                                             float delta, CallbackInfo ci) {
        FilterApplicationService service = VarianteMod.getFilterService();
        // With no service at all, nothing is drawn, so only an existing but disabled filter shows
        // the notice.
        if (service == null) return;

        class_490 self = (class_490) (Object) this;
        class_327 textRenderer = class_310.method_1551().field_1772;

        if (service.isEnabled()) return;

        class_5250 label = class_2561.method_43471("variante.ui.target_version_off");
        // Bottom-left, 4px above the bottom edge
        int x = 8;
        // The notice is anchored to the screen height field_22790, not the inventory panel: a
        // height of 270 with a 9px font height gives y = 270 - 9 - 4 = 257.
        int y = self.field_22790 - textRenderer.field_2000 - 4;
        context.method_27535(textRenderer, label, x, y, VERSIONLOCK_LABEL_COLOR_OFF);
    }
}
