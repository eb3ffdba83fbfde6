package com.lormevan.variante;

import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.domain.service.BlockFilterDomainService;
import com.lormevan.variante.infrastructure.config.yacl.YaclConfigAdapter;
import com.lormevan.variante.infrastructure.data.json.JsonBlockVersionRepository;
import com.lormevan.variante.infrastructure.data.json.JsonItemVersionRepository;
import com.lormevan.variante.infrastructure.inventory.FabricInventoryRefreshAdapter;

import net.minecraft.class_155;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for the Variante mod.
 *
 * Composition Root (DI wiring happens here — manual DI, no framework):
 * <ol>
 *   <li>The block and item version repositories are created and loaded.</li>
 *   <li>The YACL config adapter is created.</li>
 *   <li>The inventory refresh adapter is created.</li>
 *   <li>The domain service is created.</li>
 *   <li>The application service is wired with all adapters.</li>
 *   <li>The filter service is initialized with the running game version.</li>
 * </ol>
 *
 * Static access is provided for components that need to reach the application
 * service without constructor injection.
 */
public final class VarianteMod {

    public static final String MOD_ID = "variante";
    public static final Logger  LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static FilterApplicationService appService;
    private static YaclConfigAdapter        configAdapter;

    private VarianteMod() { /* Prevent instantiation */ }

    /**
     * This is the composition root: all dependencies are wired here.
     */
    public static void onClientInit() {
        LOGGER.info("[Variante] Initializing...");

        // ── Driven adapters (infrastructure) ─────────────────────────────────
        var blockRepo   = new JsonBlockVersionRepository();
        blockRepo.load();
        LOGGER.info("[Variante] Loaded {} block-version entries.", blockRepo.findAll().size());

        var itemRepo    = new JsonItemVersionRepository();
        itemRepo.load();
        LOGGER.info("[Variante] Loaded {} item-version entries.", itemRepo.size());

        configAdapter = new YaclConfigAdapter();

        var refreshPort = new FabricInventoryRefreshAdapter();

        // ── Domain + Application ────────────────────────────────────────────
        var domainSvc   = new BlockFilterDomainService();
        appService      = new FilterApplicationService(
                blockRepo, itemRepo, configAdapter, refreshPort, domainSvc);

        // ── Init with the running game version ──────────────────────────────
        String currentVersion = class_155.method_16673().comp_4025();
        appService.init(currentVersion);

        LOGGER.info("[Variante] Initialized. Filter enabled={}, targetVersion={}",
                appService.isEnabled(), appService.getTargetVersion());
    }

    public static FilterApplicationService getFilterService() {
        return appService;
    }

    public static YaclConfigAdapter getConfigAdapter() {
        return configAdapter;
    }
}
