package com.lormevan.variante.application.service;

import com.lormevan.variante.application.port.in.ApplyFilterUseCase;
import com.lormevan.variante.application.port.in.GetAvailableVersionsUseCase;
import com.lormevan.variante.application.port.in.SetTargetVersionUseCase;
import com.lormevan.variante.application.port.in.ToggleFilterUseCase;
import com.lormevan.variante.application.port.out.InventoryRefreshPort;
import com.lormevan.variante.domain.block.BlockId;
import com.lormevan.variante.domain.filter.FilterSettings;
import com.lormevan.variante.domain.item.ItemId;
import com.lormevan.variante.domain.port.BlockVersionRepository;
import com.lormevan.variante.domain.port.FilterConfigPort;
import com.lormevan.variante.domain.port.ItemVersionRepository;
import com.lormevan.variante.domain.service.BlockFilterDomainService;
import com.lormevan.variante.domain.version.MinecraftVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * APPLICATION SERVICE — the single entry point of the UI, mixins and handlers
 * into the filtering domain.
 *
 * <p>Holds the {@link FilterSettings} aggregate. Every change goes through the
 * aggregate's behaviour, is persisted through {@link FilterConfigPort}, asks the
 * UI for an inventory refresh and runs the on-change callback.
 */
public final class FilterApplicationService implements ApplyFilterUseCase,
        GetAvailableVersionsUseCase, SetTargetVersionUseCase, ToggleFilterUseCase {

    // ── Highlight palette ──────────────────────────────────────────────────────

    /** RGB of each highlight colour; index 0 is the default red. */
    public static final int[] PALETTE_RGB = {
            0xFF3030, 0xFF9A20, 0xFFE040, 0x40E040, 0x30D0FF, 0x4060FF, 0xC040FF};

    /** The {@code §} colour code of each palette entry. */
    public static final String[] PALETTE_CODES = {"§c", "§6", "§e", "§a", "§b", "§9", "§d"};

    /** The lang key naming each palette entry. */
    public static final String[] PALETTE_KEYS = {
            "variante.color.red", "variante.color.orange", "variante.color.yellow",
            "variante.color.green", "variante.color.aqua", "variante.color.blue",
            "variante.color.purple"};

    // ── Dependencies ───────────────────────────────────────────────────────────

    private final BlockVersionRepository   blockRepository;
    private final ItemVersionRepository    itemRepository;
    private final FilterConfigPort         configPort;
    private final InventoryRefreshPort     refreshPort;
    private final BlockFilterDomainService domainService;

    // ── State ──────────────────────────────────────────────────────────────────

    private FilterSettings   settings;
    private MinecraftVersion runningVersion;
    private Runnable         onChangeCallback;

    public FilterApplicationService(BlockVersionRepository blockRepository,
                                    ItemVersionRepository itemRepository,
                                    FilterConfigPort configPort,
                                    InventoryRefreshPort refreshPort,
                                    BlockFilterDomainService domainService) {
        this.blockRepository = blockRepository;
        this.itemRepository  = itemRepository;
        this.configPort      = configPort;
        this.refreshPort     = refreshPort;
        this.domainService   = domainService;
    }

    /**
     * Loads the persisted settings and remembers the version of the running game.
     */
    public void init(String runningGameVersion) {
        this.runningVersion = MinecraftVersion.parse(runningGameVersion);
        this.settings = configPort.load();
    }

    /** Sets the action run after every change (e.g. re-sending the settings to the server). */
    public void setOnChangeCallback(Runnable callback) {
        this.onChangeCallback = callback;
    }

    // ── ApplyFilterUseCase ─────────────────────────────────────────────────────

    @Override
    public boolean shouldShowBlock(String minecraftBlockId) {
        return domainService.shouldShowBlock(BlockId.of(minecraftBlockId), settings, blockRepository);
    }

    @Override
    public boolean shouldShowItem(String minecraftItemId) {
        if (!settings.isEnabled()) return true;
        return getItemVersion(minecraftItemId)
                .map(introducedIn -> introducedIn.isAtMost(settings.getTargetVersion()))
                // Unmapped items: hide vanilla ones, keep other namespaces
                .orElseGet(() -> !ItemId.of(minecraftItemId).getValue().startsWith("minecraft:"));
    }

    // ── GetAvailableVersionsUseCase ────────────────────────────────────────────

    /**
     * The versions of the block data up to the running one, then the running
     * version itself if the data doesn't name it; oldest first.
     */
    @Override
    public List<String> getAvailableVersions() {
        List<String> versions = new ArrayList<>();
        boolean hasRunning = false;
        for (MinecraftVersion version : blockRepository.findAllKnownVersions()) {
            if (!version.isAtMost(runningVersion)) continue;
            versions.add(version.toString());
            hasRunning |= version.equals(runningVersion);
        }
        if (!hasRunning) versions.add(runningVersion.toString());
        return versions;
    }

    // ── SetTargetVersionUseCase ────────────────────────────────────────────────

    /**
     * @throws com.lormevan.variante.domain.common.exception.InvalidVersionException
     *         if the string is not a version; the target is then left unchanged
     */
    @Override
    public void setTargetVersion(String minecraftVersion) {
        settings.changeTargetVersion(MinecraftVersion.parse(minecraftVersion));
        changed();
    }

    @Override
    public String getTargetVersion() {
        return settings.getTargetVersion().toString();
    }

    // ── ToggleFilterUseCase ────────────────────────────────────────────────────

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) settings.enable(); else settings.disable();
        changed();
    }

    @Override
    public boolean isEnabled() {
        return settings.isEnabled();
    }

    @Override
    public void setPlacementRestricted(boolean restricted) {
        if (restricted) settings.enablePlacementRestriction(); else settings.disablePlacementRestriction();
        changed();
    }

    @Override
    public boolean isPlacementRestricted() {
        return settings.isPlacementRestricted();
    }

    // ── Highlight settings ─────────────────────────────────────────────────────

    public void setShowUnavailableTinted(boolean tinted) {
        if (tinted) settings.enableTinting(); else settings.disableTinting();
        changed();
    }

    public boolean isShowUnavailableTinted() {
        return settings.isShowUnavailableTinted();
    }

    public void setHighlightRadius(int radius) {
        settings.changeHighlightRadius(radius);
        changed();
    }

    public int getHighlightRadius() {
        return settings.getHighlightRadius();
    }

    public void setHighlightColorIndex(int index) {
        settings.changeHighlightColor(index);
        changed();
    }

    public int getHighlightColorIndex() {
        return settings.getHighlightColorIndex();
    }

    public int getHighlightColorRGBPacked() {
        return PALETTE_RGB[settings.getHighlightColorIndex()];
    }

    public int getHighlightColorARGB(int alpha) {
        return (alpha & 0xFF) << 24 | getHighlightColorRGBPacked();
    }

    // ── Version queries ────────────────────────────────────────────────────────

    public Optional<String> getBlockIntroducedVersion(String minecraftBlockId) {
        return getBlockVersion(minecraftBlockId).map(MinecraftVersion::toString);
    }

    public Optional<String> getItemIntroducedVersion(String minecraftItemId) {
        return getItemVersion(minecraftItemId).map(MinecraftVersion::toString);
    }

    /**
     * True while tinting is on and the block is known to be newer than the target.
     * The filter switch is checked by the callers that need it.
     */
    public boolean isBlockUnavailableForTint(String minecraftBlockId) {
        return settings.isShowUnavailableTinted() && isNewerThanTarget(getBlockVersion(minecraftBlockId));
    }

    /** Same rule as {@link #isBlockUnavailableForTint(String)}, for items. */
    public boolean isItemUnavailableForTint(String minecraftItemId) {
        return settings.isShowUnavailableTinted() && isNewerThanTarget(getItemVersion(minecraftItemId));
    }

    // ── Internal ───────────────────────────────────────────────────────────────

    private Optional<MinecraftVersion> getBlockVersion(String minecraftBlockId) {
        return blockRepository.findIntroducedVersion(BlockId.of(minecraftBlockId));
    }

    private Optional<MinecraftVersion> getItemVersion(String minecraftItemId) {
        return itemRepository.findIntroducedVersion(ItemId.of(minecraftItemId));
    }

    private boolean isNewerThanTarget(Optional<MinecraftVersion> introducedIn) {
        return introducedIn.map(v -> !v.isAtMost(settings.getTargetVersion())).orElse(false);
    }

    private void changed() {
        configPort.save(settings);
        refreshPort.requestInventoryRefresh();
        if (onChangeCallback != null) onChangeCallback.run();
    }
}
