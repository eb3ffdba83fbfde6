// Stand-in for SpongePowered Mixin's @Mixin: the classes a mixin class or interface is applied to.
package org.spongepowered.asm.mixin;

public @interface Mixin {

    Class<?>[] value();
}
