package com.lormevan.variante.domain.common.model;

/**
 * Interface for domain entities.
 * Entities have a unique identity that persists throughout their lifecycle.
 */
public interface Entity<ID> {

    ID getId();
}
