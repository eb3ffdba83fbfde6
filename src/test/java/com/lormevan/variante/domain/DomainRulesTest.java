/*
 * Checks the value rules of versions and ids: ordering, equality across spellings, and rejection
 * of unparsable input.
 */
package com.lormevan.variante.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormevan.variante.domain.block.BlockId;
import com.lormevan.variante.domain.common.exception.DomainException;
import com.lormevan.variante.domain.common.exception.InvalidVersionException;
import com.lormevan.variante.domain.item.ItemId;
import com.lormevan.variante.domain.version.MinecraftVersion;

import org.junit.jupiter.api.Test;

class DomainRulesTest {

    @Test
    void versionsOrderBySegmentAndEqualWithOrWithoutPatch() {
        // Segments compare as numbers, so 10 beats 9, whereas a text comparison would put 1.21.10
        // first.
        assertTrue(MinecraftVersion.parse("1.21.10").compareTo(MinecraftVersion.parse("1.21.9")) > 0);
        assertTrue(MinecraftVersion.parse("1.19.4").isAtMost(MinecraftVersion.parse("1.20")));
        // A missing patch equals .0, and hashCode agrees with that, so both spellings act as the
        // same map key.
        assertEquals(MinecraftVersion.parse("1.21"), MinecraftVersion.parse("1.21.0"));
        assertEquals(MinecraftVersion.parse("1.21").hashCode(), MinecraftVersion.parse("1.21.0").hashCode());
    }

    @Test
    void idsAreEqualIgnoringCaseAndSpacesButNotAcrossTypes() {
        // Ids are trimmed and compared without regard to case.
        assertEquals(BlockId.of(" Minecraft:Stone "), BlockId.of("minecraft:stone"));
        assertEquals(BlockId.of("minecraft:stone").hashCode(), BlockId.of("MINECRAFT:STONE").hashCode());
        // A block id and an item id with the same text stay unequal.
        assertNotEquals(BlockId.of("minecraft:stone"), ItemId.of("minecraft:stone"));
    }

    @Test
    void unparsableVersionsAreRejectedAsDomainErrors() {
        // Covers letters, a non-numeric segment, a negative segment and blank input.
        for (String bad : new String[]{"abc", "1.x", "1.-2", " "}) {
            // assertThrows returns the thrown exception, and that exception must also be a
            // DomainException.
            assertInstanceOf(DomainException.class, assertThrows(InvalidVersionException.class, () -> MinecraftVersion.parse(bad)));
        }
    }
}
