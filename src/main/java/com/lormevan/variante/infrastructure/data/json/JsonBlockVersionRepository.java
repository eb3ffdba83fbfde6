package com.lormevan.variante.infrastructure.data.json;

import com.lormevan.variante.domain.block.BlockId;
import com.lormevan.variante.domain.block.BlockRecord;
import com.lormevan.variante.domain.port.BlockVersionRepository;
import com.lormevan.variante.domain.version.MinecraftVersion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;

/**
 * Loads {@code data/block_versions.json} from the mod's resources
 * and provides lookup by {@link BlockId}.
 *
 * <p>The JSON file maps block IDs to the MC release version in which
 * that block first becomes available. It is bundled in the mod JAR.
 */
public final class JsonBlockVersionRepository implements BlockVersionRepository {

  private static final String RESOURCE_PATH = "/data/block_versions.json";
  private static final Gson GSON = new Gson();

  // Immutable after load() completes
  private Map<BlockId, MinecraftVersion> versionMap;
  private List<BlockRecord> allRecords;
  private List<MinecraftVersion> sortedVersions;

  /**
   * Reads and parses the JSON file from the classloader resources.
   * <p>Must be called before any lookups.
   *
   * @throws RuntimeException if the resource is missing or cannot be read
   */
  public void load() {
    var stream = JsonBlockVersionRepository.class
        .getResourceAsStream(RESOURCE_PATH);

    if (stream == null) {
      throw new RuntimeException(
          "[Variante] Could not find block version dataset at "
          + RESOURCE_PATH + ". Ensure block_versions.json is present in the mod JAR.");
    }

    Type mapType = new TypeToken<Map<String, String>>() {}.getType();
    Map<String, String> raw;
    try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
      raw = GSON.fromJson(reader, mapType);
    } catch (IOException e) {
      throw new RuntimeException("[Variante] Failed to read block_versions.json", e);
    }

    var map = new LinkedHashMap<BlockId, MinecraftVersion>(raw.size());
    var records = new ArrayList<BlockRecord>(raw.size());
    var versionsSet = new TreeSet<MinecraftVersion>();

    for (var entry : raw.entrySet()) {
      try {
        BlockId blockId = BlockId.of(entry.getKey());
        MinecraftVersion version = MinecraftVersion.parse(entry.getValue());
        map.put(blockId, version);
        records.add(BlockRecord.of(blockId, version));
        versionsSet.add(version);
      } catch (Exception e) {
        // Log and skip malformed entries; don't crash on one bad line
        System.err.println("[Variante] Skipping malformed entry: "
            + entry.getKey() + " -> " + entry.getValue()
            + " (" + e.getMessage() + ")");
      }
    }

    // Make all collections immutable
    this.versionMap = Collections.unmodifiableMap(map);
    this.allRecords = Collections.unmodifiableList(records);
    this.sortedVersions = Collections.unmodifiableList(new ArrayList<>(versionsSet));

  }

  @Override
  public Optional<MinecraftVersion> findIntroducedVersion(BlockId blockId) {
    ensureLoaded();
    return Optional.ofNullable(versionMap.get(blockId));
  }

  @Override
  public List<BlockRecord> findAll() {
    ensureLoaded();
    return allRecords;
  }

  @Override
  public List<MinecraftVersion> findAllKnownVersions() {
    ensureLoaded();
    return sortedVersions;
  }

  private void ensureLoaded() {
    if (versionMap == null) {
      throw new IllegalStateException(
          "[Variante] JsonBlockVersionRepository.load() was not called before use");
    }
  }
}
