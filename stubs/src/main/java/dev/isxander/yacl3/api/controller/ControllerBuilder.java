// Stand-in for YACL's ControllerBuilder: makes the widget that edits an option.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import net.minecraft.class_339;

public interface ControllerBuilder<T> {

    class_339 createWidget(Option<T> option, int x, int y, int width);
}
