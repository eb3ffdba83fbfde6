// Stand-in for Minecraft's InventoryScreen (class_490): the player's 36 main slots.
package net.minecraft;

import java.util.List;

public class class_490 extends class_465<class_1703> {

    public class_490(class_1657 player) {
        super(new class_1703(), class_2561.method_43470("Inventory"));
        List<class_1799> main = player.method_31548().method_67533();
        for (int i = 0; i < main.size(); i++) {
            // Main slots only; Minecraft's player handler also has crafting, armour and offhand
            // slots.
            handler.slots.add(new class_1735(main, i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
