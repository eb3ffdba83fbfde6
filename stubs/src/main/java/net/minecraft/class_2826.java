// Stand-in for Minecraft's ChunkSection (class_2826): 16x16x16 block states.
package net.minecraft;

/**
 * Keeps air as null; setBlockState returns nothing, unlike Minecraft's ChunkSection, which returns
 * the previous state.
 */
public final class class_2826 {

    private final class_2680[] states = new class_2680[4096];
    private int nonAirCount;

    public class_2680 method_12254(int x, int y, int z) {
        class_2680 state = states[index(x, y, z)];
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    public boolean method_38292() {
        return nonAirCount == 0;
    }

    void setBlockState(int x, int y, int z, class_2680 state) {
        int i = index(x, y, z);
        if (states[i] != null) nonAirCount--;
        states[i] = state.method_26204() == class_2246.field_10124 ? null : state;
        if (states[i] != null) nonAirCount++;
    }

    private static int index(int x, int y, int z) {
        return y << 8 | z << 4 | x;
    }
}
