/*
 * Wraps an item registry ID as a value object whose equality rests on its normalised text.
 */
package com.lormevan.variante.domain.item;

import com.lormevan.variante.domain.common.model.ValueObject;

import java.util.Objects;

/**
 * Value object representing the registry ID of a Minecraft item.
 * Format: "namespace:path" (e.g. "minecraft:spyglass").
 */
public final class ItemId extends ValueObject {

    private final String value;

    private ItemId(String value) {
        this.value = Objects.requireNonNull(value, "Item ID must not be null");
    }

    public static ItemId of(String value) {
        if (value == null || value.isBlank())
            throw new IllegalArgumentException("Item ID must not be null or blank");
        // Trimming and lowercasing before storing makes " Minecraft:Spyglass " equal to
        // "minecraft:spyglass". Only null or blank input is rejected, and the namespace:path shape
        // is not checked.
        return new ItemId(value.trim().toLowerCase());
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
