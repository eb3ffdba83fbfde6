/*
 * Gives ModMenu a factory that builds a YACL config screen from the handler owned by the config
 * adapter. Each option reads and writes a field on the handler's config instance, and its setter
 * also forwards the value to the filter service. Four options are marked instant, so YACL calls
 * their setters as the control changes. The target version has no such flag and is applied only
 * when the screen's changes are saved.
 */
package com.lormevan.variante.infrastructure.config.yacl;

import com.lormevan.variante.VarianteMod;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import net.minecraft.class_2561;

/**
 * ModMenu entrypoint that opens the YACL config screen for Variante.
 */
public final class VarianteModMenuIntegration implements ModMenuApi {

  @Override
  public ConfigScreenFactory<?> getModConfigScreenFactory() {
    // Runs each time the screen is opened, so the adapter and version list are fetched then rather
    // than when the entrypoint is created.
    return parent -> {
      var adapter = VarianteMod.getConfigAdapter();
      // Captured once per screen and joined into the target-version description, so ["1.17",
      // "1.18"] is shown as "1.17, 1.18".
      var availableVersions = VarianteMod.getFilterService().getAvailableVersions();

      // defaults and config are Data instances supplied by the handler; bindings use defaults for
      // reset and config for the live value.
      return YetAnotherConfigLib.create(adapter.getHandler(), (defaults, config, builder) -> builder
      .title(class_2561.method_43471("variante.config.title"))

      .category(
          ConfigCategory.createBuilder().name(class_2561.method_43471("variante.config.category"))
              .tooltip(class_2561.method_43471("variante.config.category.tooltip"))

              .option(
                  Option.<Boolean>createBuilder()
                      .name(class_2561.method_43471("variante.config.enable_filter"))
                      .description(OptionDescription.of(
                          class_2561.method_43471("variante.config.enable_filter.desc")))
                      .binding(defaults.enabled, () -> config.enabled,
                          newVal -> {
                            // The field is written before the service check, so the config keeps
                            // the value even when no service exists yet.
                            config.enabled = newVal;
                            var svc = VarianteMod.getFilterService();
                            // With no service the change lives only in the config until something
                            // later reads it.
                            if (svc != null)
                              svc.setEnabled(newVal);
                          })
                      .instant(true)
                      .controller(BooleanControllerBuilder::create)
                      .build())
              .option(
                  Option.<String>createBuilder()
                      .name(class_2561.method_43471("variante.config.target_version"))
                      .description(OptionDescription.of(class_2561.method_43469(
                          "variante.config.target_version.desc", String.join(", ", availableVersions))))
                      .binding(defaults.targetVersion, () -> config.targetVersion,
                          newVal -> {
                            // Stored before parsing, so an unrecognised string stays in the
                            // config; YaclConfigAdapter.load then catches the parse failure and
                            // falls back to default settings for 1.17.
                            config.targetVersion = newVal;
                            // If setTargetVersion throws, the service keeps its previous version
                            // while the config already holds newVal.
                            try {
                              VarianteMod.getFilterService().setTargetVersion(newVal);
                            } catch (Exception ignored) {
                              // Invalid version string is ignored
                            }
                          })
                      .controller(StringControllerBuilder::create)
                      .build())
              .option(
                  Option.<Boolean>createBuilder().name(class_2561.method_43471("variante.config.restrict_placement"))
                      .description(OptionDescription.of(
                          class_2561.method_43471("variante.config.restrict_placement.desc")))
                      .binding(defaults.restrictPlacement, () -> config.restrictPlacement,
                          newVal -> {
                            // Same order as the other options: config first, then the service if
                            // one is present.
                            config.restrictPlacement = newVal;
                            var svc = VarianteMod.getFilterService();
                            if (svc != null)
                              svc.setPlacementRestricted(newVal);
                          })
                      .instant(true)
                      .controller(BooleanControllerBuilder::create)
                      .build())

              .option(
                  Option.<Boolean>createBuilder()
                      .name(class_2561.method_43471("variante.config.show_unavailable_tinted"))
                      .description(OptionDescription.of(
                          class_2561.method_43471("variante.config.show_unavailable_tinted.desc")))
                      .binding(defaults.showUnavailableTinted, () -> config.showUnavailableTinted,
                          newVal -> {
                            // Written to the config before the service is updated, so the stored
                            // value is set even without a service.
                            config.showUnavailableTinted = newVal;
                            var svc = VarianteMod.getFilterService();
                            if (svc != null)
                              svc.setShowUnavailableTinted(newVal);
                          })
                      .instant(true)
                      .controller(BooleanControllerBuilder::create)
                      .build())
              .option(
                  Option.<Integer>createBuilder()
                      .name(class_2561.method_43471("variante.config.highlight_radius"))
                      .description(OptionDescription.of(
                          class_2561.method_43471("variante.config.highlight_radius.desc")))
                      .binding(defaults.highlightRadius, () -> config.highlightRadius,
                          newVal -> {
                            // The slider limits input to 2 to 64 in steps of 2, so the stored
                            // value is even, and the default of 32 lies within that range.
                            config.highlightRadius = newVal;
                            var svc = VarianteMod.getFilterService();
                            if (svc != null)
                              svc.setHighlightRadius(newVal);
                          })
                      .instant(true)
                      .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                          .range(2, 64).step(2))
                      .build())
              .build()))
      .generateScreen(parent);
    };
  }
}
