package com.lormevan.variante.infrastructure.keybind;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.screen.VersionPickerScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Key bindings for Variante.
 *
 * <p>Three keys are registered:</p>
 * <ul>
 *     <li><b>Open version picker</b> (default: V) — opens {@link VersionPickerScreen}.</li>
 *     <li><b>Toggle filter</b> (default: T) — enables/disables the version filter instantly.</li>
 *     <li><b>Toggle highlight</b> (default: unbound) — toggles the tint on unavailable items.</li>
 * </ul>
 */
public final class VarianteKeyBindings {

    private static final String CATEGORY = "key.categories.variante";

    /** Opens the version picker screen. Default key: V. */
    public static final class_304 OPEN_PICKER =
            KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.variante.open_picker",
                    class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_V,
                    CATEGORY));

    /** Toggles the version filter on/off. Default key: T. */
    public static final class_304 TOGGLE_FILTER =
            KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.variante.toggle",
                    class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_T,
                    CATEGORY));

    /** Toggles "tint unavailable items" overlays on slots. Default: unbound. */
    public static final class_304 TOGGLE_HIGHLIGHT =
            KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.variante.toggle_highlight",
                    class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_UNKNOWN,
                    CATEGORY));

    /** Registers tick listeners for key presses. */
    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (OPEN_PICKER.method_1436()) {
                client.method_1507(new VersionPickerScreen(client.field_1755));
            }
            while (TOGGLE_FILTER.method_1436()) {
                FilterApplicationService service = VarianteMod.getFilterService();
                if (service == null) return;

                boolean nowEnabled = !service.isEnabled();
                service.setEnabled(nowEnabled);

                if (client.field_1724 != null) {
                    String version = service.getTargetVersion();
                    class_2561 feedback = nowEnabled
                            ? class_2561.method_43470("§aVariante enabled §7(≤ " + version + ")")
                            : class_2561.method_43470("§cVariante disabled");
                    client.field_1724.method_7353(feedback, true);
                }
            }
            while (TOGGLE_HIGHLIGHT.method_1436()) {
                FilterApplicationService service = VarianteMod.getFilterService();
                if (service == null) return;
                boolean nowOn = !service.isShowUnavailableTinted();
                service.setShowUnavailableTinted(nowOn);
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(nowOn
                            ? class_2561.method_43470("§aHighlight on")
                            : class_2561.method_43470("§7Highlight off"), true);
                }
            }
        });
    }
}
