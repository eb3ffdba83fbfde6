package com.lormevan.variante.domain.common.model;

import java.util.Arrays;

/**
 * Base class for domain value objects.
 * Value objects have no identity: two instances of the same class are equal
 * when their equality components are equal.
 */
public abstract class ValueObject {

    /**
     * @return the values that define this object's equality, in a fixed order
     */
    protected abstract Object[] getEqualityComponents();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        return Arrays.equals(getEqualityComponents(), ((ValueObject) other).getEqualityComponents());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getEqualityComponents());
    }
}
