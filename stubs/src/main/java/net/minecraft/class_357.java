// Stand-in for Minecraft's SliderWidget (class_357): a value from 0 to 1 set by clicking or dragging.
package net.minecraft;

/**
 * A value from 0 to 1 set from mouse x; dragging moves it with any button, without Minecraft's
 * button check.
 */
public abstract class class_357 extends class_339 {

    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void onClick(double mouseX) {
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, (mouseX - (x + 4)) / (width - 8)));
        if (old != field_22753) method_25344();
        method_25346();
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        onClick(mouseX);
        return true;
    }
}
