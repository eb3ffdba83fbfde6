// Stand-in for SpongePowered Mixin's @ModifyVariable: replaces an argument by the handler's result.
package org.spongepowered.asm.mixin.injection;

public @interface ModifyVariable {

    String[] method();

    At at();

    boolean argsOnly() default false;
}
