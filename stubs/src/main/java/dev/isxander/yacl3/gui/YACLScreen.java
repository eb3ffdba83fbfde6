// Stand-in for YACL's generated config screen: one row per option with its controller's widget,
// "Save" (applies the options that are not instant, then saves) and "Done" (back to the parent).
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class YACLScreen extends class_437 {

    private final YetAnotherConfigLib config;
    private final class_437 parent;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int y = 20;
        for (ConfigCategory category : config.categories()) {
            // Each option gets a fixed 24-pixel row in one column with no scrolling, so rows below
            // the screen's bottom can't be reached; YACL lays options out in a scrollable list
            // under category tabs.
            for (Option<?> option : category.options()) method_37063(option.createWidget(field_22789 / 2 + 4, y += 24, 150));
            y += 14;
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            config.categories().forEach(category -> category.options().forEach(Option::applyValue));
            config.saveFunction().run();
        }).method_46434(field_22789 / 2 - 154, field_22790 - 28, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(field_22789 / 2 + 4, field_22790 - 28, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 6, 0xFFFFFFFF);
        int y = 20;
        for (ConfigCategory category : config.categories()) {
            context.method_27535(field_22793, category.name(), field_22789 / 2 - 154, y + 10, 0xFFFFFF55);
            for (Option<?> option : category.options()) {
                context.method_27535(field_22793, option.name(), field_22789 / 2 - 154, (y += 24) + 6, 0xFFFFFFFF);
            }
            y += 14;
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
