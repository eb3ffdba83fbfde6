/*
 * Mixin invoker for calling class_7706's static updateEntries with a chosen display context; the
 * throwing body runs only if the mixin was not applied.
 */
package com.lormevan.variante.infrastructure.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_7706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_7706.class)
public interface ItemGroupsInvoker {

    @Invoker("updateEntries")
    static void variante$invokeUpdateEntries(class_1761.class_8128 displayContext) {
        throw new AssertionError();
    }
}
