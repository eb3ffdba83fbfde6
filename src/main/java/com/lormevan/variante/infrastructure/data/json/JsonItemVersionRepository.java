/*
 * Reads a JSON object of item id strings to version strings from the classpath and turns each pair
 * into an ItemId and a parsed MinecraftVersion. The result is kept as a read-only map for lookups.
 * load must run before findIntroducedVersion or size; both check through ensureLoaded and throw
 * IllegalStateException otherwise. Entries that fail to convert are reported on standard error and
 * skipped.
 */
package com.lormevan.variante.infrastructure.data.json;

import com.lormevan.variante.domain.item.ItemId;
import com.lormevan.variante.domain.port.ItemVersionRepository;
import com.lormevan.variante.domain.version.MinecraftVersion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Loads {@code data/item_versions.json} from the mod JAR and provides lookup by {@link ItemId}.
 *
 * <p>Follows the same pattern as {@link JsonBlockVersionRepository}. The file maps item IDs
 * to the earliest MC version that introduces them.
 */
public final class JsonItemVersionRepository implements ItemVersionRepository {

  private static final String RESOURCE_PATH = "/data/item_versions.json";
  private static final Gson GSON = new Gson();

  /**
   * Null until load completes, which is how ensureLoaded detects use before loading.
   */
  private Map<ItemId, MinecraftVersion> versionMap;

  public void load() {
    var stream = JsonItemVersionRepository.class.getResourceAsStream(RESOURCE_PATH);

    if (stream == null) {
      throw new RuntimeException(
          "[Variante] Could not find item version dataset at "
          + RESOURCE_PATH + ". Ensure item_versions.json is present in the mod JAR.");
    }

    // The anonymous TypeToken subclass keeps the generic type, so Gson builds string keys and
    // values.
    Type mapType = new TypeToken<Map<String, String>>() {}.getType();
    Map<String, String> raw;
    try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
      raw = GSON.fromJson(reader, mapType);
    } catch (IOException e) {
      throw new RuntimeException("[Variante] Failed to read item_versions.json", e);
    }

    // Keeps the file's entry order; if two keys yield equal ItemIds, the later entry replaces the
    // earlier one.
    var map = new LinkedHashMap<ItemId, MinecraftVersion>(raw.size());

    for (var entry : raw.entrySet()) {
      try {
        map.put(ItemId.of(entry.getKey()), MinecraftVersion.parse(entry.getValue()));
      } catch (Exception e) {
        System.err.println("[Variante] Skipping malformed item entry: "
            + entry.getKey() + " -> " + entry.getValue() + " (" + e.getMessage() + ")");
      }
    }

    this.versionMap = Collections.unmodifiableMap(map);
  }

  @Override
  public Optional<MinecraftVersion> findIntroducedVersion(ItemId itemId) {
    ensureLoaded();
    return Optional.ofNullable(versionMap.get(itemId));
  }

  public int size() {
    ensureLoaded();
    return versionMap.size();
  }

  private void ensureLoaded() {
    if (versionMap == null) {
      throw new IllegalStateException(
          "[Variante] JsonItemVersionRepository.load() was not called before use");
    }
  }
}
