// Stand-in for Minecraft's VertexConsumer (class_4588): records line segments, two vertices each.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class class_4588 {

    private final List<String> out;
    private final class_243 camera;
    private final List<Vector3f> vertices = new ArrayList<>();

    public class_4588(List<String> out, class_243 camera) {
        this.out = out;
        this.camera = camera;
    }

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(matrix.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    /** Colours the last vertex; the second vertex of a pair closes a segment, written in world coordinates. */
    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        int n = vertices.size();
        // Only text is written; Minecraft's consumer writes vertices to a buffer.
        if (n % 2 == 0) {
            out.add(String.format(Locale.ROOT, "line %s-%s #%02X%02X%02X a=%.2f", world(vertices.get(n - 2)),
                    world(vertices.get(n - 1)), (int) (red * 255), (int) (green * 255), (int) (blue * 255), alpha));
        }
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        // The normal is dropped; Minecraft's consumer transforms it by the entry's normal matrix
        // and stores it.
        return this;
    }

    private String world(Vector3f v) {
        return String.format(Locale.ROOT, "(%.1f,%.1f,%.1f)",
                v.x + camera.field_1352, v.y + camera.field_1351, v.z + camera.field_1350);
    }
}
