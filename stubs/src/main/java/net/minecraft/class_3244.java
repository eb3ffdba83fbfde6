// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the server's side of a connection.
package net.minecraft;

public record class_3244(class_3222 method_32311) {}
