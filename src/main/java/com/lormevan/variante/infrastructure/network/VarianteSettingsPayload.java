/*
 * Defines the settings message sent by VarianteNetworking: a record of three values with a fixed
 * identifier and a stream codec. The codec writes enabled, target version and placement
 * restriction in that order and reads them back in the same order into the record's constructor,
 * so both sides must use this same layout.
 */
package com.lormevan.variante.infrastructure.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record VarianteSettingsPayload(boolean enabled, String targetVersion, boolean restrictPlacement)
        implements class_8710 {

    /**
     * Identifier with namespace "variante" and path "settings"; sender and receiver look the
     * payload up by this value.
     */
    public static final class_8710.class_9154<VarianteSettingsPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("variante", "settings"));

    // Booleans travel as integers (non-zero means true).
    public static final class_9139<class_2540, VarianteSettingsPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_49675.method_56432(i -> i.intValue() != 0, v -> v.booleanValue() ? 1 : 0),
                    VarianteSettingsPayload::enabled,
                    class_9135.field_48554, VarianteSettingsPayload::targetVersion,
                    class_9135.field_49675.method_56432(i -> i.intValue() != 0, v -> v.booleanValue() ? 1 : 0),
                    VarianteSettingsPayload::restrictPlacement,
                    VarianteSettingsPayload::new
            );

    /**
     * Returns the shared ID so the networking layer can match this payload to its registered
     * codec.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
