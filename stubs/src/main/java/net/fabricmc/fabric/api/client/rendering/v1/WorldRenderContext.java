// Stand-in for Fabric API's WorldRenderContext: what the world renderer hands its listeners.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_638;

public record WorldRenderContext(class_4184 camera, class_4597 consumers, class_638 world,
                                 class_4587 matrixStack, class_4604 frustum) {

    public record BlockOutlineContext(class_2680 blockState, class_2338 blockPos) {}
}
