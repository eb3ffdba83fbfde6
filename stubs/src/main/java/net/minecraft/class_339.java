// Stand-in for Minecraft's ClickableWidget (class_339): a box with a message that takes left clicks.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068, class_6379 {

    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // There is no active or visible state and no click sound; Minecraft's widget takes a click
        // only when active and visible, and plays a sound.
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX);
        return true;
    }

    protected void onClick(double mouseX) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawn.add(String.format("widget %d,%d %dx%d \"%s\"", x, y, width, height, label()));
    }

    protected String label() {
        return message.getString();
    }
}
