// Stand-in for Minecraft's ItemPlacementContext (class_1750): where, by whom and in which world.
package net.minecraft;

public record class_1750(class_1937 method_8045, class_1657 method_8036, class_2338 pos) {}
