package com.lormevan.variante.domain.port;

import com.lormevan.variante.domain.filter.FilterSettings;

/**
 * OUTPUT PORT for persisting and loading the filter configuration.
 *
 * <p>Keeps the domain free of config file I/O.
 */
public interface FilterConfigPort {

    /**
     * Loads the persisted filter settings.
     */
    FilterSettings load();

    /**
     * Persists the current filter settings.
     */
    void save(FilterSettings settings);
}
