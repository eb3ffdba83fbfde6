// Stand-in for Minecraft's DrawContext (class_332): records each fill, text, item and widget drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each draw as a line of text in drawn instead of rendering it, shifted by the current
 * offset.
 */
public final class class_332 {

    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;
    private int offsetX;
    private int offsetY;
    private int[] scissor;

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

    /** Clips what is drawn next to this rectangle, until {@link #method_44380()}. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        // Replaces the one scissor rectangle, unlike Minecraft, which stacks nested rectangles and
        // intersects each with the last.
        scissor = new int[]{x1 + offsetX, y1 + offsetY, x2 + offsetX, y2 + offsetY};
    }

    public void method_44380() {
        // Drops all clipping rather than popping one level.
        scissor = null;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        x1 += offsetX; y1 += offsetY; x2 += offsetX; y2 += offsetY;
        if (scissor != null) {
            x1 = Math.max(x1, scissor[0]); y1 = Math.max(y1, scissor[1]);
            x2 = Math.min(x2, scissor[2]); y2 = Math.min(y2, scissor[3]);
            if (x1 >= x2 || y1 >= y2) return;
        }
        drawn.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        int left = x + offsetX, top = y + offsetY, textWidth = renderer.method_1727(text);
        if (scissor == null || left < scissor[2] && left + textWidth > scissor[0] && top < scissor[3] && top + renderer.field_2000 > scissor[1]) {
            drawn.add(String.format("text %d,%d \"%s\" #%08X", left, top, text, color));
        }
        return x + textWidth;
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
