// Stand-in for Minecraft's InGameHud (class_329): the hotbar.
package net.minecraft;

public class class_329 {

    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    /**
     * Draws only the hotbar items; Minecraft's HUD also draws the crosshair, health bars and chat.
     */
    public void render(class_332 context, class_9779 tickCounter) {
        method_1759(context, tickCounter);
    }

    private void method_1759(class_332 context, class_9779 tickCounter) {
        if (client.field_1724 == null) return;
        class_2371<class_1799> main = client.field_1724.method_31548().method_67533();
        for (int i = 0; i < 9; i++) {
            if (!main.get(i).method_7960()) {
                context.drawItem(main.get(i), context.method_51421() / 2 - 88 + i * 20, context.method_51443() - 19);
            }
        }
    }
}
