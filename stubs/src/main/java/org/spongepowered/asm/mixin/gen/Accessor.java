// Stand-in for SpongePowered Mixin's @Accessor: reads the named field of the target.
package org.spongepowered.asm.mixin.gen;

public @interface Accessor {

    String value();
}
