/*
 * Mixin invoker on class_481 that lets other code cast a screen to this interface and call its
 * search and populateDisplay methods under the variante$ names.
 */
package com.lormevan.variante.infrastructure.mixin;

import net.minecraft.class_1124;
import net.minecraft.class_481;
import net.minecraft.class_7225;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_481.class)
public interface CreativeInventoryScreenInvoker {

    @Invoker("search")
    void variante$invokeSearch();

    /**
     * The four parameters must match populateDisplay's signature in order.
     */
    @Invoker("populateDisplay")
    boolean variante$invokePopulateDisplay(
            class_1124 actionHandler,
            class_7699 enabledFeatures,
            boolean operatorTabEnabled,
            class_7225.class_7874 lookup
    );
}
