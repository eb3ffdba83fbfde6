// Stand-in for SpongePowered Mixin's @At: HEAD, TAIL or RETURN.
package org.spongepowered.asm.mixin.injection;

public @interface At {

    String value();
}
