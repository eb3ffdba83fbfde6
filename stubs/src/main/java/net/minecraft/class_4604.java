// Stand-in for Minecraft's Frustum (class_4604).
package net.minecraft;

public final class class_4604 {}
