package com.lormevan.variante.domain.block;

import com.lormevan.variante.domain.common.model.ValueObject;

import java.util.Objects;

/**
 * Value object representing the registry ID of a Minecraft block.
 * Format: "namespace:path" (e.g. "minecraft:amethyst_cluster").
 * The ID is trimmed and lower-cased, so equality ignores case.
 */
public final class BlockId extends ValueObject {

    private final String value;

    private BlockId(String value) {
        this.value = Objects.requireNonNull(value, "Block ID must not be null");
    }

    public static BlockId of(String value) {
        if (value == null || value.isBlank())
            throw new IllegalArgumentException("Block ID must not be null or blank");
        return new BlockId(value.trim().toLowerCase());
    }

    public String getValue() {
        return value;
    }

    @Override
    protected Object[] getEqualityComponents() {
        return new Object[]{value};
    }

    @Override
    public String toString() {
        return value;
    }
}
