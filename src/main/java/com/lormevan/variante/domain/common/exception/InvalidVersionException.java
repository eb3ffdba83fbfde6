package com.lormevan.variante.domain.common.exception;

/**
 * Thrown when a version string cannot be parsed into a valid {@link com.lormevan.variante.domain.version.MinecraftVersion}.
 */
public class InvalidVersionException extends DomainException {

    public InvalidVersionException(String versionString) {
        super("Cannot parse Minecraft version: '" + versionString + "'. Expected format: '1.17' or '1.21.10'");
    }

    public InvalidVersionException(String versionString, Throwable cause) {
        super("Cannot parse Minecraft version: '" + versionString + "'", cause);
    }
}
