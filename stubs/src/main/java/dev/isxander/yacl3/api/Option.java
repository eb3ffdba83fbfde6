// Stand-in for YACL's Option: a value bound to the config, edited through its controller's widget.
// An instant option applies each change at once; the others wait for applyValue() ("Save").
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_339;

public final class Option<T> {

    private final class_2561 name;
    private final Consumer<T> setter;
    private final boolean instant;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(class_2561 name, Supplier<T> getter, Consumer<T> setter, boolean instant) {
        this.name = name;
        this.setter = setter;
        this.instant = instant;
        this.pendingValue = getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    public T pendingValue() {
        return pendingValue;
    }

    public void requestSet(T value) {
        pendingValue = value;
        if (instant) applyValue();
    }

    public void applyValue() {
        setter.accept(pendingValue);
    }

    public class_339 createWidget(int x, int y, int width) {
        return controller.createWidget(this, x, y, width);
    }

    public static final class Builder<T> {

        private class_2561 name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private boolean instant;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped in this stub; YACL keeps it and shows it for the focused
         * option.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        /**
         * The default value is ignored here, so nothing can reset the option to it; YACL's binding
         * keeps the default for resetting.
         */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> instant(boolean instant) {
            this.instant = instant;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, getter, setter, instant);
            option.controller = controller.apply(option);
            return option;
        }
    }
}
