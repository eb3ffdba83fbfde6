/*
 * Mixin accessor that exposes class_7706's static displayContext field as a static getter; the
 * AssertionError body runs only if the mixin was not applied.
 */
package com.lormevan.variante.infrastructure.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_7706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_7706.class)
public interface ItemGroupsAccessor {

    @Accessor("displayContext")
    static class_1761.class_8128 variante$displayContext() {
        throw new AssertionError();
    }
}
