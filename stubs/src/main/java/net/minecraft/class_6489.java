// Stand-in for Minecraft's GameVersion (class_6489).
package net.minecraft;

public record class_6489(String comp_4025) {}
