// Stand-in for Minecraft's VertexConsumerProvider (class_4597): one line buffer.
package net.minecraft;

public final class class_4597 {

    private final class_4588 lines;

    public class_4597(class_4588 lines) {
        this.lines = lines;
    }

    /**
     * Every layer gets this one buffer, unlike the game.
     */
    public class_4588 getBuffer(class_1921 layer) {
        return lines;
    }
}
