/*
 * Holds the single mutable filter configuration: the on/off state, the simulated version,
 * placement restriction, tinting of unavailable entries, and a highlight radius and colour index.
 * Instances come only from createDefault for a fresh start or from of when rebuilding stored
 * state. Both factories fix the ID to DEFAULT_ID. After that, callers change state through the
 * named domain methods, which are, besides the constructor, the only code that writes the fields.
 */
package com.lormevan.variante.domain.filter;

import com.lormevan.variante.domain.common.model.AggregateRoot;
import com.lormevan.variante.domain.version.MinecraftVersion;

import java.util.Objects;

/**
 * AGGREGATE ROOT — the core of the filtering domain.
 *
 * <p>Represents the full state of the block/item filter: whether it's enabled,
 * which version to simulate, and whether block placement should also be restricted.
 *
 * <p>There is a single instance, so the ID is fixed as {@link #DEFAULT_ID}.
 */
public final class FilterSettings extends AggregateRoot<FilterSettingsId> {

    /**
     * Both factories assign this ID, so every instance built here shares it.
     */
    public static final FilterSettingsId DEFAULT_ID = FilterSettingsId.of("default");

    private boolean        enabled;
    /**
     * Never null, because the constructor and changeTargetVersion both reject null.
     */
    private MinecraftVersion targetVersion;
    private boolean        restrictPlacement;
    private boolean        showUnavailableTinted;
    /**
     * Kept within 2 to 128 by changeHighlightRadius, but of can store any value.
     */
    private int            highlightRadius;
    /**
     * Kept within 0 to 6 by changeHighlightColor, but of can store any value.
     */
    private int            highlightColorIndex;

    // ── Private constructor ────────────────────────────────────────────────────

    private FilterSettings(FilterSettingsId id,
                            boolean enabled,
                            MinecraftVersion targetVersion,
                            boolean restrictPlacement,
                            boolean showUnavailableTinted,
                            int highlightRadius,
                            int highlightColorIndex) {
        super(id);
        this.enabled               = enabled;
        this.targetVersion         = Objects.requireNonNull(targetVersion, "targetVersion must not be null");
        this.restrictPlacement     = restrictPlacement;
        this.showUnavailableTinted = showUnavailableTinted;
        this.highlightRadius       = highlightRadius;
        this.highlightColorIndex   = highlightColorIndex;
    }

    // ── Factory ────────────────────────────────────────────────────────────────

    public static FilterSettings createDefault(MinecraftVersion defaultTargetVersion) {
        // A fresh filter starts disabled, with placement restriction and tinting off, a highlight
        // radius of 32 and colour index 0. Only the target version comes from the caller.
        return new FilterSettings(DEFAULT_ID, false, defaultTargetVersion, false, false, 32, 0);
    }

    /**
     * Reconstitutes from persisted state.
     */
    public static FilterSettings of(boolean enabled,
                                     MinecraftVersion targetVersion,
                                     boolean restrictPlacement,
                                     boolean showUnavailableTinted,
                                     int highlightRadius,
                                     int highlightColorIndex) {
        // Values pass through unchanged, so a stored radius or colour index outside the clamped
        // ranges survives reloading. A null version still throws NullPointerException.
        return new FilterSettings(DEFAULT_ID, enabled, targetVersion, restrictPlacement, showUnavailableTinted, highlightRadius, highlightColorIndex);
    }

    // ── Domain behaviour ───────────────────────────────────────────────────────

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    public void changeTargetVersion(MinecraftVersion newVersion) {
        this.targetVersion = Objects.requireNonNull(newVersion, "newVersion must not be null");
    }

    public void enablePlacementRestriction() {
        this.restrictPlacement = true;
    }

    public void disablePlacementRestriction() {
        this.restrictPlacement = false;
    }

    public void enableTinting() {
        this.showUnavailableTinted = true;
    }

    public void disableTinting() {
        this.showUnavailableTinted = false;
    }

    public void changeHighlightRadius(int newRadius) {
        // Clamps to the 2..128 range instead of rejecting: 200 becomes 128, 0 becomes 2, and 50
        // stays 50.
        this.highlightRadius = Math.max(2, Math.min(128, newRadius));
    }

    public void changeHighlightColor(int newIndex) {
        // Clamps to 0..6: -1 becomes 0 and 9 becomes 6.
        this.highlightColorIndex = Math.max(0, Math.min(6, newIndex));
    }

    // ── Getters ────────────────────────────────────────────────────────────────

    public boolean isEnabled() {
        return enabled;
    }

    public MinecraftVersion getTargetVersion() {
        return targetVersion;
    }

    public boolean isPlacementRestricted() {
        return restrictPlacement;
    }

    public boolean isShowUnavailableTinted() {
        return showUnavailableTinted;
    }

    public int getHighlightRadius() {
        return highlightRadius;
    }

    public int getHighlightColorIndex() {
        return highlightColorIndex;
    }

    @Override
    public String toString() {
        // Only the enabled flag and the version are printed; the other settings are left out of
        // the text.
        return "FilterSettings{enabled=" + enabled + ", targetVersion=" + targetVersion + "}";
    }
}
