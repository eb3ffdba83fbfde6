/*
 * Removes version-filtered items from the creative screen's item list after each search and after
 * display parameters change. Both paths use applyVersionFilterToSearchSlots, which prunes the
 * handler's stack list with BlockFilterHelper and then calls method_2473 with the shadowed
 * field_2890. When display parameters update on a tab of type field_41055 with text in field_2894,
 * the search is re-run through the invoker, and the search return injection does the pruning.
 * Nothing happens unless the filter service exists and is enabled.
 */
package com.lormevan.variante.infrastructure.mixin;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.inventory.BlockFilterHelper;

import net.minecraft.class_1761;
import net.minecraft.class_342;
import net.minecraft.class_481;
import net.minecraft.class_7225;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class)
public abstract class CreativeInventorySearchMixin {

    @Shadow
    private static class_1761 field_2896;

    @Shadow
    private class_342 field_2894;

    @Shadow
    private float field_2890;

    @Inject(method = "search", at = @At("RETURN"))
    private void variante$filterSearchTabSlots(CallbackInfo ci) {
        applyVersionFilterToSearchSlots();
    }

    @Inject(method = "updateDisplayParameters", at = @At("RETURN"))
    private void variante$afterUpdateDisplayParameters(class_7699 enabledFeatures,
                                                       boolean showOperatorTab,
                                                       class_7225.class_7874 lookup,
                                                       CallbackInfo ci) {
        FilterApplicationService service = VarianteMod.getFilterService();
        if (service == null || !service.isEnabled()) return;
        // The shadowed tab field is static, so it is shared across instances; a null tab or any
        // other type skips the update.
        if (field_2896 == null || field_2896.method_47312() != class_1761.class_7916.field_41055) return;

        class_481 screen = (class_481) (Object) this;
        boolean hasQuery = this.field_2894 != null && !this.field_2894.method_1882().isEmpty();

        // Re-run the search when a query is typed, otherwise re-filter the existing search slots
        if (hasQuery) {
            ((CreativeInventoryScreenInvoker) screen).variante$invokeSearch();
        } else {
            applyVersionFilterToSearchSlots();
        }
    }

    private void applyVersionFilterToSearchSlots() {
        FilterApplicationService service = VarianteMod.getFilterService();
        if (service == null || !service.isEnabled()) return;

        class_481 screen = (class_481) (Object) this;
        if (!(screen.method_17577() instanceof class_481.class_483 handler)) return;

        // Changes the handler's list in place, dropping stacks for which shouldShowItem returns
        // false.
        handler.field_2897.removeIf(stack -> !BlockFilterHelper.shouldShowItem(stack.method_7909()));
        handler.method_2473(this.field_2890);
    }
}
