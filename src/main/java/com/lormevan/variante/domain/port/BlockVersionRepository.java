package com.lormevan.variante.domain.port;

import com.lormevan.variante.domain.block.BlockId;
import com.lormevan.variante.domain.block.BlockRecord;
import com.lormevan.variante.domain.version.MinecraftVersion;

import java.util.List;
import java.util.Optional;

/**
 * OUTPUT PORT (secondary/driven port) for reading block-version data.
 *
 * <p>Keeps the domain free of file I/O and Minecraft APIs.
 *
 * <p>Design note: this is a <em>read-only</em> port — the domain never writes
 * block-version data; it only needs to query it.
 */
public interface BlockVersionRepository {

    /**
     * Returns the version in which the given block entered the game, if known.
     * Returns {@link Optional#empty()} for blocks not in the version map.
     */
    Optional<MinecraftVersion> findIntroducedVersion(BlockId blockId);

    /**
     * Returns all block-version records known to the system.
     */
    List<BlockRecord> findAll();

    /**
     * Returns all distinct versions found in the version map.
     */
    List<MinecraftVersion> findAllKnownVersions();
}
