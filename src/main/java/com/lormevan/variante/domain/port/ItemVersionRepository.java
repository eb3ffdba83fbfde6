package com.lormevan.variante.domain.port;

import com.lormevan.variante.domain.item.ItemId;
import com.lormevan.variante.domain.version.MinecraftVersion;

import java.util.Optional;

/**
 * OUTPUT PORT (secondary/driven port) for reading item-version data.
 * Follows the same pattern as {@link BlockVersionRepository}.
 */
public interface ItemVersionRepository {

    /**
     * Returns the version in which the given item entered the game, if known.
     * Returns {@link Optional#empty()} for items not in the version map.
     */
    Optional<MinecraftVersion> findIntroducedVersion(ItemId itemId);
}
