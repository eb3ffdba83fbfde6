/*
 * Builds a settings panel whose buttons toggle the filter, the tint of unavailable entries and
 * placement restriction, cycle a highlight colour and set a highlight radius with a slider. Each
 * control reads and writes the shared FilterApplicationService from VarianteMod, fetched again
 * inside every callback, and relabels itself from the service's new state after each change. The
 * label helpers treat a null service as "off" or as a bare label. Closing the screen, pressing
 * Back or pressing the picker key all return to the screen given to the constructor.
 */
package com.lormevan.variante.infrastructure.screen;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.keybind.VarianteKeyBindings;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;

/**
 * Settings screen: granular per-feature configuration panel.
 * Accessible from the version picker; returns to the previous screen when done.
 */
public final class VarianteConfigScreen extends class_437 {

    /**
     * Screen shown again when this one is left; the Back button, the close hook and the picker key
     * all switch to it.
     */
    private final class_437 parent;

    public VarianteConfigScreen(class_437 parent) {
        super(class_2561.method_43471("variante.screen.config"));
        this.parent = parent;
    }

    /**
     * Lays out the controls in a centred column, recomputing their positions from the current
     * width and height each time it runs.
     */
    @Override
    protected void method_25426() {
        FilterApplicationService svc = VarianteMod.getFilterService();

        int cx     = this.field_22789 / 2;
        // Starts the column 56 pixels above the vertical centre; with a 24-pixel gap the five rows
        // end near centre plus 60.
        int y      = this.field_22790 / 2 - 56;
        int btnW   = 310;
        int btnH   = 20;
        int gap    = 24;

        // Filter on/off
        method_37063(class_4185.method_46430(
                filterText(svc),
                btn -> {
                    // The service is looked up again on each click rather than captured from init,
                    // so a null or replaced service at click time is handled; a null one makes the
                    // click do nothing.
                    FilterApplicationService s = VarianteMod.getFilterService();
                    if (s != null) {
                        s.setEnabled(!s.isEnabled());
                        btn.method_25355(filterText(VarianteMod.getFilterService()));
                    }
                })
                .method_46434(cx - btnW / 2, y, btnW, btnH)
                .method_46431());

        // Highlight on/off
        method_37063(class_4185.method_46430(
                tintText(svc),
                btn -> {
                    FilterApplicationService s = VarianteMod.getFilterService();
                    if (s != null) {
                        s.setShowUnavailableTinted(!s.isShowUnavailableTinted());
                        btn.method_25355(tintText(VarianteMod.getFilterService()));
                    }
                })
                .method_46434(cx - btnW / 2, y + gap, btnW, btnH)
                .method_46431());

        // Placement restriction on/off
        method_37063(class_4185.method_46430(
                restrictText(svc),
                btn -> {
                    FilterApplicationService s = VarianteMod.getFilterService();
                    if (s != null) {
                        s.setPlacementRestricted(!s.isPlacementRestricted());
                        btn.method_25355(restrictText(VarianteMod.getFilterService()));
                    }
                })
                .method_46434(cx - btnW / 2, y + gap * 2, btnW, btnH)
                .method_46431());

        // Highlight radius slider (range 2 – 128)
        int radiusY    = y + gap * 3;
        // Without a service the slider starts at radius 8, the same value the label update falls
        // back to.
        int initRadius = svc != null ? svc.getHighlightRadius() : 8;
        // The slider position is the radius mapped linearly from 2–128 onto 0–1: radius 8 gives (8
        // − 2) / 126 ≈ 0.048.
        method_37063(new class_357(
                cx - btnW / 2, radiusY, btnW, btnH,
                radiusLabel(initRadius),
                (initRadius - 2.0) / 126.0) {

            // Refreshes the label from the service's stored radius, not from the raw slider
            // position, so the text shows the rounded value actually applied.
            @Override
            protected void method_25346() {
                FilterApplicationService s = VarianteMod.getFilterService();
                method_25355(radiusLabel(s != null ? s.getHighlightRadius() : 8));
            }

            @Override
            protected void method_25344() {
                FilterApplicationService s = VarianteMod.getFilterService();
                // Inverts the mapping and rounds: position 0 gives 2, 1 gives 128, and 0.5 gives
                // round(65.0) = 65.
                if (s != null) s.setHighlightRadius((int) Math.round(this.field_22753 * 126.0 + 2.0));
            }
        });

        // Highlight color cycle button
        method_37063(class_4185.method_46430(
                colorText(svc),
                btn -> {
                    FilterApplicationService s = VarianteMod.getFilterService();
                    if (s != null) {
                        // Wraps around the palette: with four colours, index 3 steps to (3 + 1) %
                        // 4 = 0.
                        int next = (s.getHighlightColorIndex() + 1)
                                % FilterApplicationService.PALETTE_RGB.length;
                        s.setHighlightColorIndex(next);
                        btn.method_25355(colorText(VarianteMod.getFilterService()));
                    }
                })
                .method_46434(cx - btnW / 2, y + gap * 4, btnW, btnH)
                .method_46431());

        // Back
        method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.back"),
                btn -> field_22787.method_1507(parent))
                .method_46434(cx - 75, this.field_22790 - 28, 150, btnH)
                .method_46431());
    }

    /**
     * Paints a translucent dark fill over the whole screen first, so the controls drawn by the
     * super call and the title sit on top of it.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0101010);
        super.method_25394(context, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        // Draws the screen title centred at the top, 8 pixels down.
        context.method_27534(this.field_22793, this.field_22785, cx, 8, 0xFFFFFFFF);
    }

    // ── Button label factories ──────────────────────────────────────────────────

    private static class_2561 radiusLabel(int r) {
        // Appends the number as literal text after the translated radius label, for example ": 8".
        return class_2561.method_43471("variante.config.highlight_radius")
                .method_10852(class_2561.method_43470(": " + r));
    }

    private static class_2561 filterText(FilterApplicationService svc) {
        // A missing service reads as off, so the button shows the off text.
        boolean on = svc != null && svc.isEnabled();
        return class_2561.method_43471(on ? "variante.config.filter_state_on"
                                          : "variante.config.filter_state_off");
    }

    private static class_2561 tintText(FilterApplicationService svc) {
        boolean on = svc != null && svc.isShowUnavailableTinted();
        return class_2561.method_43471(on ? "variante.config.highlight_state_on"
                                          : "variante.config.highlight_state_off");
    }

    private static class_2561 colorText(FilterApplicationService svc) {
        class_5250 base = class_2561.method_43471("variante.config.highlight_color");
        // Without a service only the plain label is shown, without a swatch or colour name.
        if (svc == null) return base;
        // The index is used directly in both palette arrays, so it must stay in range for
        // PALETTE_CODES and PALETTE_KEYS alike; the cycle button keeps it below PALETTE_RGB's
        // length.
        int idx = svc.getHighlightColorIndex();
        String[] codes = FilterApplicationService.PALETTE_CODES;
        String[] keys  = FilterApplicationService.PALETTE_KEYS;
        return base
                .method_27661()
                .method_10852(class_2561.method_43470(": " + codes[idx] + "■ "))
                .method_10852(class_2561.method_43471(keys[idx]));
    }

    private static class_2561 restrictText(FilterApplicationService svc) {
        boolean on = svc != null && svc.isPlacementRestricted();
        return class_2561.method_43471(on ? "variante.config.restrict_placement_on"
                                          : "variante.config.restrict_placement_off");
    }

    // ── Input handling ──────────────────────────────────────────────────────────

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The key that opens the picker also leaves this screen, and returning true keeps the key
        // press from reaching the default handling.
        if (VarianteKeyBindings.OPEN_PICKER.method_1417(keyCode, scanCode)) {
            field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Overrides closing so the game returns to the parent screen instead of closing to no screen.
     */
    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
