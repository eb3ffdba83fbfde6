// Stand-in for Minecraft's DrawContext (class_332): records each fill, text, item and widget drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {

    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;
    private int offsetX;
    private int offsetY;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    /** Moves the origin of what is drawn next. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d %d,%d #%08X", x1 + offsetX, y1 + offsetY, x2 + offsetX, y2 + offsetY, color));
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        drawn.add(String.format("text %d,%d \"%s\" #%08X", x + offsetX, y + offsetY, text, color));
        return x + renderer.method_1727(text);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_25303(renderer, text.getString(), x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public void drawItem(class_1799 stack, int x, int y) {
        drawn.add(String.format("item %d,%d %s", x + offsetX, y + offsetY, stack.method_7964().getString()));
    }
}
