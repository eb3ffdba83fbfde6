// Stand-in for YACL's BooleanControllerBuilder: a button that flips the value.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_4185;

public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    @Override
    public class_339 createWidget(Option<Boolean> option, int x, int y, int width) {
        return class_4185.method_46430(label(option.pendingValue()), button -> {
            option.requestSet(!option.pendingValue());
            button.method_25355(label(option.pendingValue()));
        }).method_46434(x, y, width, 20).method_46431();
    }

    private static class_2561 label(boolean value) {
        // The labels are fixed literals here, while YACL's builder lets a value formatter choose
        // the text.
        return class_2561.method_43470(value ? "True" : "False");
    }
}
