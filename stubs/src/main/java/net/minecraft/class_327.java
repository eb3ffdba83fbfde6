// Stand-in for Minecraft's TextRenderer (class_327): 6 px a character, 9 px high.
package net.minecraft;

public final class class_327 {

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return 6 * text.replaceAll("§.", "").length();
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
