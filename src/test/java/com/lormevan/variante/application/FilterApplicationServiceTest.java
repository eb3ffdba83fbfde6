/*
 * Unit tests of the filter service wired to the JSON version data. The config port hands out
 * default settings targeting 1.17, and counters stand in for persistence, inventory refresh and
 * the change callback. Each test gets a fresh service initialised as if the game ran 1.21.8. The
 * tests then check visibility, how a change spreads, the version list and tinting.
 */
package com.lormevan.variante.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormevan.variante.application.port.out.InventoryRefreshPort;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.domain.common.exception.InvalidVersionException;
import com.lormevan.variante.domain.filter.FilterSettings;
import com.lormevan.variante.domain.port.FilterConfigPort;
import com.lormevan.variante.domain.service.BlockFilterDomainService;
import com.lormevan.variante.domain.version.MinecraftVersion;
import com.lormevan.variante.infrastructure.data.json.JsonBlockVersionRepository;
import com.lormevan.variante.infrastructure.data.json.JsonItemVersionRepository;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FilterApplicationServiceTest {

    /**
     * These count config saves, refresh requests and change callbacks; JUnit builds a new instance
     * per test method, so each test starts from zero.
     */
    private int saves;
    private int refreshes;
    private int callbacks;
    private FilterApplicationService service;

    @BeforeEach
    void setUp() {
        // Both repositories are loaded here so the lookups below find cherry_log, crafter, mace
        // and apple in the bundled data.
        var blocks = new JsonBlockVersionRepository();
        blocks.load();
        var items = new JsonItemVersionRepository();
        items.load();
        FilterConfigPort config = new FilterConfigPort() {
            public FilterSettings load() {
                // init calls this, so every init, including the second one in the version-list
                // test, resets the settings to these defaults.
                return FilterSettings.createDefault(MinecraftVersion.parse("1.17"));
            }

            public void save(FilterSettings settings) {
                saves++;
            }
        };
        InventoryRefreshPort refresh = () -> refreshes++;
        service = new FilterApplicationService(blocks, items, config, refresh, new BlockFilterDomainService());
        service.init("1.21.8");
        service.setOnChangeCallback(() -> callbacks++);
    }

    @Test
    void filterHidesNewerAndUnknownVanillaContentOnlyWhileEnabled() {
        // Default settings leave the filter off, so newer content is shown; shouldShowItem returns
        // true before doing any lookup.
        assertTrue(service.shouldShowBlock("minecraft:cherry_log") && service.shouldShowItem("minecraft:mace"));
        service.setEnabled(true);
        service.setTargetVersion("1.20");
        // At target 1.20, cherry_log (1.19.4) is kept and crafter (1.20.3) is hidden. The unmapped
        // vanilla id is hidden, and the other namespace is kept.
        assertEquals(List.of(true, false, false, true), List.of(service.shouldShowBlock("minecraft:cherry_log"),
                service.shouldShowBlock("minecraft:crafter"), service.shouldShowBlock("minecraft:nope"),
                service.shouldShowBlock("othermod:thing")));
        // Items follow the same rules: apple (1.17) is shown and mace (1.20.5) is hidden, since
        // 1.20.5 is not at most 1.20. The unmapped vanilla id is hidden, and othermod is kept by
        // the namespace fallback.
        assertEquals(List.of(true, false, false, true), List.of(service.shouldShowItem("minecraft:apple"),
                service.shouldShowItem("minecraft:mace"), service.shouldShowItem("minecraft:nope"),
                service.shouldShowItem("othermod:thing")));
    }

    @Test
    void aTargetChangeIsSavedRefreshedAndCalledBackWhileABadOneChangesNothing() {
        service.setTargetVersion("1.19");
        // One successful change runs changed() once, giving one save, one refresh and one
        // callback.
        assertEquals(List.of(1, 1, 1), List.of(saves, refreshes, callbacks));
        // Parsing fails before the aggregate or changed() is reached, so the target and the save
        // count stay as they were.
        assertThrows(InvalidVersionException.class, () -> service.setTargetVersion("one.nineteen"));
        assertEquals("1.19", service.getTargetVersion());
        assertEquals(1, saves);
    }

    @Test
    void availableVersionsRunFromTheOldestToTheRunningOne() {
        List<String> versions = service.getAvailableVersions();
        // Data versions above the running 1.21.8 are skipped, so the list ends there whether the
        // data names 1.21.8 or it is appended.
        assertEquals(List.of("1.17", "1.21.8"), List.of(versions.get(0), versions.get(versions.size() - 1)));
        assertFalse(versions.contains("1.21.9"));
        service.init("1.21.6");
        // After re-init with 1.21.6 the running version must appear exactly once; hasRunning stops
        // a second copy when the data already lists it.
        assertEquals(1, service.getAvailableVersions().stream().filter("1.21.6"::equals).count());
    }

    @Test
    void onlyKnownNewerContentIsTintedAndOnlyWhileTintingIsOn() {
        // Tinting starts off, so even a block newer than the target is not tinted.
        assertFalse(service.isBlockUnavailableForTint("minecraft:cherry_log"));
        service.setShowUnavailableTinted(true);
        // The target is 1.17 and the filter is still off, so only known newer entries are tinted.
        // The unknown block has no version, so isNewerThanTarget yields false.
        assertEquals(List.of(true, false, false, true, false), List.of(service.isBlockUnavailableForTint("minecraft:cherry_log"),
                service.isBlockUnavailableForTint("minecraft:stone"), service.isBlockUnavailableForTint("minecraft:nope"),
                service.isItemUnavailableForTint("minecraft:mace"), service.isItemUnavailableForTint("minecraft:apple")));
        // Alpha 128 is 0x80, shifted into the top byte and OR-ed with palette entry 0, 0xFF3030,
        // which gives 0x80FF3030.
        assertEquals(0x80FF3030, service.getHighlightColorARGB(128));
    }
}
