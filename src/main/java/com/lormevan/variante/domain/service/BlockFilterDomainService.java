package com.lormevan.variante.domain.service;

import com.lormevan.variante.domain.block.BlockId;
import com.lormevan.variante.domain.filter.FilterSettings;
import com.lormevan.variante.domain.port.BlockVersionRepository;
import com.lormevan.variante.domain.version.MinecraftVersion;

/**
 * DOMAIN SERVICE — coordinates between {@link FilterSettings} and the
 * {@link BlockVersionRepository} to answer the core business question:
 *
 * <p><em>"Given the current filter settings, should this block be visible?"</em>
 *
 * <p>This logic doesn't belong to a single entity (FilterSettings doesn't hold
 * the block map; BlockVersionRepository doesn't hold the settings), so it lives
 * in a domain service.
 *
 * <p>Blocks not present in the version map are hidden if they are in the
 * "minecraft" namespace and shown otherwise.
 */
public final class BlockFilterDomainService {

    /**
     * Returns {@code true} if the given block should be VISIBLE in the inventory.
     * Returns {@code false} if it should be hidden.
     *
     * <p>When the filter is disabled, always returns {@code true} (everything visible).
     *
     * @param blockId        the block to evaluate
     * @param settings       the current filter settings (aggregate)
     * @param blockVersions  port providing version data
     * @return true → show it, false → hide it
     */
    public boolean shouldShowBlock(BlockId blockId,
                                    FilterSettings settings,
                                    BlockVersionRepository blockVersions) {
        if (!settings.isEnabled()) return true;

        MinecraftVersion targetVersion = settings.getTargetVersion();

        return blockVersions.findIntroducedVersion(blockId)
                .map(introducedIn -> introducedIn.isAtMost(targetVersion))
                // Unmapped blocks: hide vanilla ones, keep other namespaces
                .orElseGet(() -> !blockId.getValue().startsWith("minecraft:"));
    }
}
