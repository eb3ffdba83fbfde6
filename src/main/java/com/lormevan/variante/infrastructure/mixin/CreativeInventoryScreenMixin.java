/*
 * After the creative inventory screen's init, adds two stacked buttons at its top-right corner.
 * The first shows the target version and opens VersionPickerScreen with this screen as its parent.
 * The second flips the service's showUnavailableTinted flag and relabels itself. While the filter
 * exists but is disabled, render also draws a grey notice just left of the buttons. Neither hook
 * keeps a reference to the service; each fetches it from VarianteMod.getFilterService() when it
 * runs.
 */
package com.lormevan.variante.infrastructure.mixin;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.screen.VersionPickerScreen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_481;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin {

    @Unique
    private static final int VERSIONLOCK_BTN_W = 74;
    @Unique
    private static final int VERSIONLOCK_BTN_H = 16;
    @Unique
    private static final int VERSIONLOCK_LABEL_COLOR_ON  = 0xFFA8FFA8;
    @Unique
    private static final int VERSIONLOCK_LABEL_COLOR_OFF = 0xFF9E9E9E;

    /**
     * Adds the version picker button at the top-right of the creative inventory screen.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void variante$addVersionPickerButton(CallbackInfo ci) {
        class_481 self = (class_481) (Object) this;
        // Both buttons share this right-aligned column: a 400px-wide screen gives x = 400 - 74 - 4
        // = 322. The second button sits at y = 4 + 16 + 2 = 22, 2px below the first.
        int x = self.field_22789 - VERSIONLOCK_BTN_W - 4;

        // svc may be null here. The version button is still added with the neutral label, but the
        // tint button below is skipped, because its label reads from the service.
        FilterApplicationService svc = VarianteMod.getFilterService();
        ((ScreenAccessor) self).variante$invokeAddDrawableChild(
                class_4185.method_46430(
                        variante$versionLabel(svc),
                        button -> class_310.method_1551()
                                .method_1507(new VersionPickerScreen(self))
                ).method_46434(x, 4, VERSIONLOCK_BTN_W, VERSIONLOCK_BTN_H).method_46431()
        );

        // Second button: toggle "tint unavailable items" overlay
        if (svc == null) return;
        ((ScreenAccessor) self).variante$invokeAddDrawableChild(
                class_4185.method_46430(
                        variante$tintLabel(svc),
                        button -> {
                            // The service is fetched again on each click instead of reusing svc,
                            // so the toggle acts on whichever service exists at click time.
                            FilterApplicationService s = VarianteMod.getFilterService();
                            if (s == null) return;
                            s.setShowUnavailableTinted(!s.isShowUnavailableTinted());
                            // The clicked button is relabelled at once from the flag's new value.
                            button.method_25355(variante$tintLabel(s));
                        }
                ).method_46434(x, 4 + VERSIONLOCK_BTN_H + 2, VERSIONLOCK_BTN_W, VERSIONLOCK_BTN_H).method_46431()
        );
    }

    @Unique
    private static class_2561 variante$versionLabel(FilterApplicationService svc) {
        // A null or disabled service gets the generic picker prompt; otherwise the label shows the
        // target version.
        if (svc == null || !svc.isEnabled()) {
            return class_2561.method_43470("§7Version ▾");
        }
        return class_2561.method_43470("§aMC " + svc.getTargetVersion());
    }

    /**
     * svc must be non-null. addVersionPickerButton ensures this by returning before it builds the
     * tint button.
     */
    @Unique
    private static class_2561 variante$tintLabel(FilterApplicationService svc) {
        return svc.isShowUnavailableTinted()
                ? class_2561.method_43470("§aHighlight §2●")
                : class_2561.method_43470("§7Highlight §8●");
    }

    /**
     * Renders the target-version-off label to the left of the version picker button.
     * Only shown when the filter is disabled to signal its inactive state.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void variante$renderVersionLabel(class_332 context, int mouseX, int mouseY,
                                             float delta, CallbackInfo ci) {
        FilterApplicationService service = VarianteMod.getFilterService();
        // With no service, nothing is drawn, so a missing service is not reported as off.
        if (service == null) return;

        class_481 self = (class_481) (Object) this;
        class_327 textRenderer = class_310.method_1551().field_1772;

        if (service.isEnabled()) return; // No indicator needed when active

        class_5250 label = class_2561.method_43471("variante.ui.target_version_off");
        int labelW = textRenderer.method_27525(label);

        // Button width + 4px right margin + 6px gap before the button
        int rightReserved = VERSIONLOCK_BTN_W + 4 + 6;
        // This right-aligns the label so it ends 6px left of the button. With width 400 and a 50px
        // label, labelX = 400 - 84 - 50 = 266.
        int labelX = self.field_22789 - rightReserved - labelW;
        // On narrow screens the label is clamped to x = 8; it can then run under the button
        // instead of off the left edge.
        if (labelX < 8) labelX = 8;
        // y = 7 puts the text level with the first button, which spans y 4 to 20.
        context.method_27535(textRenderer, label, labelX, 7, VERSIONLOCK_LABEL_COLOR_OFF);
    }
}
