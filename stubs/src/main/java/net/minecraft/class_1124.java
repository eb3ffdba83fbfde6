// Stand-in for Minecraft's SearchManager (class_1124).
package net.minecraft;

public final class class_1124 {}
