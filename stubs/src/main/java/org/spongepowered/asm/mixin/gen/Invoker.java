// Stand-in for SpongePowered Mixin's @Invoker: calls the named method of the target.
package org.spongepowered.asm.mixin.gen;

public @interface Invoker {

    String value();
}
