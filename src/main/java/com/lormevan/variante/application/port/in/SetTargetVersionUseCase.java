package com.lormevan.variante.application.port.in;

/**
 * Input port for selecting which Minecraft version to simulate.
 *
 * <p>Version strings follow Minecraft's display format: "1.17", "1.21", "1.21.10", etc.
 */
public interface SetTargetVersionUseCase {

    void setTargetVersion(String minecraftVersion);

    String getTargetVersion();
}
