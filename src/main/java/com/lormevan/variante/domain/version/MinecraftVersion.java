/*
 * Parses version text into three numeric segments, with missing ones left at zero, and orders
 * versions segment by segment. The array drives comparison and equality, while the trimmed input
 * is kept only for display. So "1.17" and "1.17.0" are equal yet print differently.
 */
package com.lormevan.variante.domain.version;

import com.lormevan.variante.domain.common.exception.InvalidVersionException;
import com.lormevan.variante.domain.common.model.ValueObject;

import java.util.Arrays;

/**
 * Value object representing a Minecraft release version (e.g. 1.17, 1.21.10).
 * Versions are totally ordered; parsing and comparison are pure domain operations
 * with no dependency on any Minecraft or Fabric API.
 *
 * Supported format: "major.minor" or "major.minor.patch"
 */
public final class MinecraftVersion extends ValueObject implements Comparable<MinecraftVersion> {

    private static final int SEGMENT_COUNT = 3;

    private final int[] segments;
    private final String original;

    private MinecraftVersion(int[] segments, String original) {
        this.segments = segments;
        this.original = original;
    }

    public static MinecraftVersion parse(String version) {
        if (version == null || version.isBlank())
            throw new InvalidVersionException(String.valueOf(version));

        String trimmed = version.trim();
        // An empty or non-numeric part, as in "1..2", makes parseInt throw, which is rethrown as
        // InvalidVersionException.
        String[] parts = trimmed.split("\\.");

        int[] segs = new int[SEGMENT_COUNT];
        try {
            for (int i = 0; i < parts.length && i < SEGMENT_COUNT; i++) {
                segs[i] = Integer.parseInt(parts[i]);
                // parseInt accepts a leading minus sign, so negative segments are caught here.
                if (segs[i] < 0) throw new InvalidVersionException(version);
            }
        } catch (NumberFormatException e) {
            throw new InvalidVersionException(version, e);
        }

        return new MinecraftVersion(segs, trimmed);
    }

    public boolean isAtMost(MinecraftVersion other) {
        return this.compareTo(other) <= 0;
    }

    @Override
    public int compareTo(MinecraftVersion other) {
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            // The comparison is numeric, so 1.21.10 sorts after 1.21.9 at the third segment (10 >
            // 9).
            int diff = Integer.compare(segments[i], other.segments[i]);
            if (diff != 0) return diff;
        }
        return 0;
    }

    @Override
    protected Object[] getEqualityComponents() {
        // The array becomes text such as "[1, 17, 0]" because Java arrays compare by identity.
        // This keeps equality in line with compareTo returning 0.
        return new Object[]{Arrays.toString(segments)};
    }

    @Override
    public String toString() {
        return original;
    }
}
