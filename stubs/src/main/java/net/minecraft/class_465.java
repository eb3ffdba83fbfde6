// Stand-in for Minecraft's HandledScreen (class_465): a screen that draws its handler's slots.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {

    protected final T handler;
    protected int backgroundWidth = 176;
    protected int backgroundHeight = 166;
    protected int x;
    protected int y;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public class_1703 method_17577() {
        return handler;
    }

    @Override
    protected void method_25426() {
        x = (field_22789 - backgroundWidth) / 2;
        y = (field_22790 - backgroundHeight) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the children and slot items only; Minecraft's handled screen also draws its
        // background, labels and hover tooltips.
        super.method_25394(context, mouseX, mouseY, delta);
        context.translate(x, y);
        for (class_1735 slot : handler.slots) method_2385(context, slot);
        context.translate(-x, -y);
    }

    protected void method_2385(class_332 context, class_1735 slot) {
        if (slot.method_7681()) context.drawItem(slot.method_7677(), slot.field_7873, slot.field_7872);
    }
}
