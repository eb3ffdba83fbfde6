// Stand-in for SpongePowered Mixin's @Shadow: a member that the target already has.
package org.spongepowered.asm.mixin;

public @interface Shadow {}
