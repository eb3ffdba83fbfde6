// Stand-in for Minecraft's World (class_1937): block states in chunk sections, bottom -64, height 384.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1922 {

    private final boolean client;
    private final Map<Long, class_2818> chunks = new HashMap<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    /**
     * Fixed in this stub; Minecraft takes the bottom and height from the dimension type.
     */
    public int method_31607() {
        return -64;
    }

    public int method_31605() {
        return 384;
    }

    /** The chunk at these chunk coordinates, created when first reached. */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(key(chunkX, chunkZ), k -> new class_2818(method_31605() >> 4));
    }

    boolean isChunkLoaded(int chunkX, int chunkZ) {
        return chunks.containsKey(key(chunkX, chunkZ));
    }

    public class_2680 getBlockState(class_2338 pos) {
        if (!isChunkLoaded(pos.x() >> 4, pos.z() >> 4)) return class_2246.field_10124.method_9564();
        return section(pos).method_12254(pos.x() & 15, pos.y() & 15, pos.z() & 15);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        section(pos).setBlockState(pos.x() & 15, pos.y() & 15, pos.z() & 15, state);
    }

    private class_2826 section(class_2338 pos) {
        // The height is unchecked here: a y outside -64..319 indexes past the sections, where
        // Minecraft returns void air.
        return method_8497(pos.x() >> 4, pos.z() >> 4).method_12006()[(pos.y() - method_31607()) >> 4];
    }

    private static long key(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL);
    }
}
