// Stand-in for Minecraft's BlockItem (class_1747): places its block.
package net.minecraft;

public class class_1747 extends class_1792 {

    private final class_2248 block;

    public class_1747(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    /** Sets the block at the context's position and succeeds. */
    public class_1269 method_7712(class_1750 context) {
        context.method_8045().setBlockState(context.pos(), block.method_9564());
        return class_1269.field_5812;
    }
}
