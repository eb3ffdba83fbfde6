// Stand-in for Minecraft's VoxelShape (class_265): the full cube.
package net.minecraft;

public final class class_265 {

    /** Gives the 12 edges of the unit cube, four along each axis. */
    public void method_1104(class_259.class_260 consumer) {
        // Same edges for every shape, unlike the game.
        for (int axis = 0; axis < 3; axis++) {
            for (int corner = 0; corner < 4; corner++) {
                double[] from = new double[3];
                from[(axis + 1) % 3] = corner & 1;
                from[(axis + 2) % 3] = corner >> 1;
                double[] to = from.clone();
                to[axis] = 1;
                consumer.consume(from[0], from[1], from[2], to[0], to[1], to[2]);
            }
        }
    }
}
