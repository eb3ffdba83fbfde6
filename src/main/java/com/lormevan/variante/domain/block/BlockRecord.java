package com.lormevan.variante.domain.block;

import com.lormevan.variante.domain.common.model.ValueObject;
import com.lormevan.variante.domain.version.MinecraftVersion;

import java.util.Objects;

/**
 * A VALUE OBJECT representing a single entry in the block-version map:
 * "this block was introduced in this Minecraft version".
 *
 * <p>Immutable, with no identity of its own. The collection of all BlockRecords
 * is exposed through the {@link com.lormevan.variante.domain.port.BlockVersionRepository}
 * port.
 */
public final class BlockRecord extends ValueObject {

    private final BlockId blockId;
    private final MinecraftVersion introducedIn;

    private BlockRecord(BlockId blockId, MinecraftVersion introducedIn) {
        this.blockId        = Objects.requireNonNull(blockId,        "blockId must not be null");
        this.introducedIn   = Objects.requireNonNull(introducedIn,   "introducedIn must not be null");
    }

    public static BlockRecord of(BlockId blockId, MinecraftVersion introducedIn) {
        return new BlockRecord(blockId, introducedIn);
    }

    public BlockId getBlockId() {
        return blockId;
    }

    public MinecraftVersion getIntroducedIn() {
        return introducedIn;
    }

    @Override
    protected Object[] getEqualityComponents() {
        return new Object[]{blockId, introducedIn};
    }

    @Override
    public String toString() {
        return blockId + "@" + introducedIn;
    }
}
