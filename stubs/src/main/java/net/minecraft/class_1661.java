// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main stacks, the hotbar first.
package net.minecraft;

public final class class_1661 {

    private final class_2371<class_1799> main = class_2371.ofSize(36, class_1799.field_8037);
    public int selectedSlot;

    public class_2371<class_1799> method_67533() {
        return main;
    }
}
