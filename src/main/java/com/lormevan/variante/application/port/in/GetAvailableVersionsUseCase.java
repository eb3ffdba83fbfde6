package com.lormevan.variante.application.port.in;

import java.util.List;

/**
 * Input port for querying the list of selectable target versions.
 */
public interface GetAvailableVersionsUseCase {

    /**
     * @return list of version strings e.g. ["1.17", "1.18", ..., "1.21.10"]
     */
    List<String> getAvailableVersions();
}
