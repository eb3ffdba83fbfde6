package com.lormevan.variante.domain.common.model;

import java.util.Objects;

/**
 * Base class for aggregate roots: the entities through which an aggregate
 * is loaded, changed and saved as a whole.
 */
public abstract class AggregateRoot<ID> implements Entity<ID> {

    private final ID id;

    protected AggregateRoot(ID id) {
        this.id = Objects.requireNonNull(id, "id must not be null");
    }

    @Override
    public ID getId() {
        return id;
    }
}
