// Stand-in for Minecraft's ClientChunkManager (class_631).
package net.minecraft;

/**
 * Asks the world whether a chunk is loaded.
 */
public final class class_631 {

    private final class_1937 world;

    class_631(class_1937 world) {
        this.world = world;
    }

    public boolean method_12123(int chunkX, int chunkZ) {
        return world.isChunkLoaded(chunkX, chunkZ);
    }
}
