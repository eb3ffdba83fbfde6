// Stand-in for Minecraft's MinecraftClient (class_310): world, player, screen, a task queue run at
// the next tick, connecting to the integrated server, and drawing a frame.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;

public class class_310 {

    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_7699 features = new class_7699();
    public final class_7225.class_7874 lookup = new class_7225.class_7874();
    public MinecraftServer server;
    /** The block the player looks at, if any. */
    public class_2338 crosshairTarget;
    private final class_329 inGameHud = new class_329(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    /**
     * Screens always get this fixed 427 by 240 size, whereas Minecraft sizes them to the window's
     * scaled size.
     */
    private final int width = 427;
    private final int height = 240;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Always queued until the next tick, whereas Minecraft's client runs a task at once when
     * called on its own thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Unlike Minecraft, the old screen gets no removed call, and null with no world stays null
     * instead of opening the title screen.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
        System.out.println("[screen] " + (screen == null ? "none" : screen.field_22785.getString()));
    }

    /** Runs the tasks queued before this tick, then the end-of-tick listeners. */
    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Starts the integrated server and connects to it. */
    public void joinWorld() {
        server = new MinecraftServer();
        field_1687 = new class_638();
        field_1724 = new class_746(server.player.method_5667());
        class_7706.method_47330(features, false, lookup);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), null, this);
    }

    public void disconnect() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(server.networkHandler, server);
        server = null;
        field_1687 = null;
        field_1724 = null;
        crosshairTarget = null;
        method_1507(null);
    }

    /** Draws a frame: the open screen, else the world and the HUD. */
    public List<String> render(int mouseX, int mouseY) {
        class_332 context = new class_332(width, height);
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, 0);
        } else if (field_1687 != null) {
            renderWorld(context.drawn);
            inGameHud.render(context, null);
        }
        return context.drawn;
    }

    private void renderWorld(List<String> out) {
        class_243 eye = field_1724.pos;
        class_4588 lines = new class_4588(out, eye);
        WorldRenderContext context = new WorldRenderContext(
                new class_4184(eye), new class_4597(lines), field_1687, new class_4587(), new class_4604());
        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(context);
        class_2680 target = crosshairTarget == null ? null : field_1687.getBlockState(crosshairTarget);
        if (target != null && target.method_26204() != class_2246.field_10124 && WorldRenderEvents.BLOCK_OUTLINE.invoker()
                .onBlockOutline(context, new WorldRenderContext.BlockOutlineContext(target, crosshairTarget))) {
            // The vanilla outline: black.
            Matrix4f at = new Matrix4f().translation((float) (crosshairTarget.x() - eye.field_1352),
                    (float) (crosshairTarget.y() - eye.field_1351), (float) (crosshairTarget.z() - eye.field_1350));
            target.method_26218(field_1687, crosshairTarget).method_1104((x1, y1, z1, x2, y2, z2) -> {
                lines.method_22918(at, (float) x1, (float) y1, (float) z1).method_22915(0, 0, 0, 0.4f);
                lines.method_22918(at, (float) x2, (float) y2, (float) z2).method_22915(0, 0, 0, 0.4f);
            });
        }
        WorldRenderEvents.LAST.invoker().onLast(context);
    }
}
