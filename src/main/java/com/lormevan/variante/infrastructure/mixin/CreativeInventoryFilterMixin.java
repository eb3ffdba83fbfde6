package com.lormevan.variante.infrastructure.mixin;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.inventory.BlockFilterHelper;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Filters creative inventory items by modifying the collection passed to
 * {@code refreshSelectedTab} before it reaches the item stacks.
 *
 * <p>Only applies while the client-side version filter is enabled.</p>
 */
@Mixin(class_481.class)
public abstract class CreativeInventoryFilterMixin {

    @ModifyVariable(method = "refreshSelectedTab", at = @At("HEAD"), argsOnly = true)
    private Collection<class_1799> variante$applyVersionFilter(Collection<class_1799> stacks) {
        // Client-side: use FilterApplicationService
        FilterApplicationService service = VarianteMod.getFilterService();
        if (service == null || !service.isEnabled()) return stacks;

        return stacks.stream()
                .filter(stack -> BlockFilterHelper.shouldShowItem(stack.method_7909()))
                .collect(Collectors.toList());
    }
}
