// Stand-in for YACL's StringControllerBuilder: a text field.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;

public final class StringControllerBuilder implements ControllerBuilder<String> {

    public static StringControllerBuilder create(Option<String> option) {
        return new StringControllerBuilder();
    }

    @Override
    public class_339 createWidget(Option<String> option, int x, int y, int width) {
        class_342 field = new class_342(class_310.method_1551().field_1772, x, y, width, 20, option.name());
        field.setText(option.pendingValue());
        field.setChangedListener(option::requestSet);
        return field;
    }
}
