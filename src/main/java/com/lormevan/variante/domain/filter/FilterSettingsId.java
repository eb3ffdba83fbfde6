/*
 * Names a settings aggregate by its trimmed text and rejects null or blank input with an
 * IllegalArgumentException; equality and hashing compare that trimmed text, so of(" default ")
 * equals of("default") and toString() gives "default".
 */
package com.lormevan.variante.domain.filter;

import com.lormevan.variante.domain.common.model.ValueObject;

/**
 * Value object identifying a {@link FilterSettings} aggregate (e.g. "default").
 */
public final class FilterSettingsId extends ValueObject {

    private final String value;

    private FilterSettingsId(String value) {
        this.value = value;
    }

    public static FilterSettingsId of(String value) {
        if (value == null || value.isBlank())
            throw new IllegalArgumentException("Filter settings ID must not be null or blank");
        return new FilterSettingsId(value.trim());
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
