package com.lormevan.variante.infrastructure.config.yacl;

import com.lormevan.variante.domain.filter.FilterSettings;
import com.lormevan.variante.domain.port.FilterConfigPort;
import com.lormevan.variante.domain.version.MinecraftVersion;
import com.google.gson.annotations.SerializedName;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

/**
 * Persists filter settings using YACL (Yet Another Config Lib v2).
 *
 * <p>Config is stored as JSON at {@code config/variante.json}.
 *
 * <p>The API shapes used here are:
 * <ul>
 *   <li>{@code ConfigClassHandler.createBuilder(Class)} — build handler</li>
 *   <li>{@code .id(...)} — handler id</li>
 *   <li>{@code .serializer(config -> GsonConfigSerializerBuilder.create(config).setPath(path).build())}</li>
 *   <li>{@code handler.load()}, {@code handler.save()}, {@code handler.instance()}</li>
 *   <li>Annotation: {@code @SerialEntry}</li>
 * </ul>
 */
public final class YaclConfigAdapter implements FilterConfigPort {

  // ── Serializable config class ─────────────────────────────────────────────

  /**
   * Plain data class annotated for YACL's GSON serializer.
   * The serialized names are the JSON keys.
   */
  public static final class Data {
    @SerialEntry
    @SerializedName("enabled")
    public boolean enabled = false;

    @SerialEntry
    @SerializedName("targetVersion")
    public String targetVersion = "1.17";

    @SerialEntry
    @SerializedName("restrictPlacement")
    public boolean restrictPlacement = false;

    @SerialEntry
    @SerializedName("showUnavailableTinted")
    public boolean showUnavailableTinted = false;

    @SerialEntry
    @SerializedName("highlightRadius")
    public int highlightRadius = 32;

    @SerialEntry
    @SerializedName("highlightColorIndex")
    public int highlightColorIndex = 0;
  }

  // ── State ────────────────────────────────────────────────────────────────

  private final ConfigClassHandler<Data> handler;

  // ── Constructor ──────────────────────────────────────────────────────────

  public YaclConfigAdapter() {
    var configPath = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("variante.json");

    handler = ConfigClassHandler.createBuilder(Data.class)
        .id(class_2960.method_60655("variante", "config"))
        .serializer(config -> GsonConfigSerializerBuilder.create(config)
            .setPath(configPath)
            .build())
        .build();

    handler.load();
  }

  // ── FilterConfigPort ─────────────────────────────────────────────────────

  @Override
  public FilterSettings load() {
    var data = handler.instance();
    try {
      var version = MinecraftVersion.parse(data.targetVersion);
      return FilterSettings.of(data.enabled, version, data.restrictPlacement,
          data.showUnavailableTinted, data.highlightRadius, data.highlightColorIndex);
    } catch (Exception e) {
      // Fallback to defaults if stored version is unrecognised
      return FilterSettings.createDefault(MinecraftVersion.parse("1.17"));
    }
  }

  @Override
  public void save(FilterSettings settings) {
    var data = handler.instance();
    data.enabled = settings.isEnabled();
    data.targetVersion = settings.getTargetVersion().toString();
    data.restrictPlacement = settings.isPlacementRestricted();
    data.showUnavailableTinted = settings.isShowUnavailableTinted();
    data.highlightRadius = settings.getHighlightRadius();
    data.highlightColorIndex = settings.getHighlightColorIndex();
    handler.save();
  }

  // ── Internal ─────────────────────────────────────────────────────────────

  /** Exposes the handler so the ModMenu integration can build a screen from it. */
  public ConfigClassHandler<Data> getHandler() {
    return handler;
  }
}
