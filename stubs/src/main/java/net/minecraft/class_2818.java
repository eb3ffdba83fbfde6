// Stand-in for Minecraft's WorldChunk (class_2818): a column of 16-block sections.
package net.minecraft;

import java.util.Arrays;

public final class class_2818 {

    private final class_2826[] sections;

    class_2818(int sectionCount) {
        sections = new class_2826[sectionCount];
        Arrays.setAll(sections, i -> new class_2826());
    }

    public class_2826[] method_12006() {
        return sections;
    }
}
