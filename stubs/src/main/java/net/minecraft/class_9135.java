// Stand-in for Minecraft's PacketCodecs (class_9135).
package net.minecraft;

/**
 * Int and string codecs over buffer methods.
 */
public final class class_9135 {

    public static final class_9139<class_2540, Integer> field_49675 = class_9139.of(class_2540::writeInt, class_2540::readInt);
    public static final class_9139<class_2540, String> field_48554 = class_9139.of(class_2540::writeString, class_2540::readString);

    private class_9135() {}
}
