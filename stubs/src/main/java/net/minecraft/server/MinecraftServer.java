// Stand-in for Minecraft's integrated server: its world and the one connected player.
package net.minecraft.server;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public final class MinecraftServer {

    public final class_1937 world = new class_1937(false);
    public final class_3222 player = new class_3222(UUID.randomUUID());
    public final class_3244 networkHandler = new class_3244(player);
}
