// Stand-in for Minecraft's TextFieldWidget (class_342): typed text, backspace, a changed listener.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/**
 * Appends typed characters and backspace drops the last one, with no cursor, focus check or length
 * cap as Minecraft's field has.
 */
public class class_342 extends class_339 {

    private String text = "";
    private Consumer<String> changedListener = text -> {};

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public String method_1882() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        changedListener.accept(text);
    }

    public void setChangedListener(Consumer<String> listener) {
        this.changedListener = listener;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        setText(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        setText(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected String label() {
        return "[" + text + "]";
    }
}
