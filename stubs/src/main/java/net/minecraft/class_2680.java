// Stand-in for Minecraft's BlockState (class_2680): every block is a full cube.
package net.minecraft;

public final class class_2680 {

    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return new class_265();
    }
}
