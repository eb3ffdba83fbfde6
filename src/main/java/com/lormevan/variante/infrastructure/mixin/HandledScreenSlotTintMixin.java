package com.lormevan.variante.infrastructure.mixin;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.inventory.BlockFilterHelper;

import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws a translucent tint over creative inventory slots whose items are incompatible
 * with the target MC version. Triggered after the default slot rendering has completed
 * so the tint sits visually on top of the item.
 */
@Mixin(class_465.class)
public abstract class HandledScreenSlotTintMixin {

    @Inject(method = "drawSlot", at = @At("TAIL"))
    private void variante$drawUnavailableTint(class_332 context, class_1735 slot, CallbackInfo ci) {
        class_465<?> self = (class_465<?>) (Object) this;
        if (!(self instanceof class_481)) return;
        if (!slot.method_7681()) return;
        if (!BlockFilterHelper.isItemUnavailableForTint(slot.method_7677().method_7909())) return;

        // Without a filter service, fall back to a half-transparent red
        FilterApplicationService svc = VarianteMod.getFilterService();
        int color = svc != null
                ? svc.getHighlightColorARGB(128)
                : 0x80FF3030;
        context.method_25294(
                slot.field_7873,
                slot.field_7872,
                slot.field_7873 + 16,
                slot.field_7872 + 16,
                color
        );
    }
}
