// Stand-in for YACL's IntegerSliderControllerBuilder: a slider over a range, in steps.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_357;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {

    private int min;
    private int max;
    private int step = 1;

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    @Override
    public class_339 createWidget(Option<Integer> option, int x, int y, int width) {
        return new class_357(x, y, width, 20, valueText(option.pendingValue()),
                (double) (option.pendingValue() - min) / (max - min)) {
            @Override
            protected void method_25346() {
                method_25355(valueText(option.pendingValue()));
            }

            @Override
            protected void method_25344() {
                option.requestSet(min + (int) Math.round(field_22753 * (max - min) / step) * step);
            }
        };
    }

    /**
     * Shows the bare number, while YACL's builder can set a value formatter instead.
     */
    private static class_2561 valueText(int value) {
        return class_2561.method_43470(String.valueOf(value));
    }
}
