// Stand-in for Minecraft's ClientWorld (class_638).
package net.minecraft;

/**
 * Client-side world owning one chunk manager.
 */
public final class class_638 extends class_1937 {

    private final class_631 chunkManager = new class_631(this);

    public class_638() {
        super(true);
    }

    public class_631 method_2935() {
        return chunkManager;
    }
}
