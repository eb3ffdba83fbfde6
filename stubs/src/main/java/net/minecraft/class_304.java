// Stand-in for Minecraft's KeyBinding (class_304): counts presses of its bound key until consumed.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class class_304 {

    private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();

    private int boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.boundKey = code;
        KEYS_BY_ID.put(translationKey, this);
    }

    public static class_304 byId(String translationKey) {
        return KEYS_BY_ID.get(translationKey);
    }

    public static void onKeyPressed(int keyCode) {
        KEYS_BY_ID.values().stream().filter(binding -> binding.method_1417(keyCode, 0)).forEach(binding -> binding.timesPressed++);
    }

    public void setBoundKey(int keyCode) {
        this.boundKey = keyCode;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /**
     * Compares key codes only and ignores the scan code, the key type and the category; Minecraft
     * matches a scan-code binding when the key code is unknown.
     */
    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode != GLFW.GLFW_KEY_UNKNOWN && keyCode == boundKey;
    }
}
