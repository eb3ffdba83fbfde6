// The start: the stand-in game client. It does the host's part (game directory, registries, client,
// the "main" then "client" entrypoints), then takes one command a line from standard input.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Main {

    private static final Map<String, Integer> KEYS = new HashMap<>();
    private static int mouseX;
    private static int mouseY;

    private Main() {}

    /** Arguments: {@code [--gameDir <dir>]}, {@code run/} by default. */
    public static void main(String[] args) throws IOException {
        // Reads only --gameDir, and only as the first argument; Minecraft's Main parses many
        // options and defaults the game directory to the current one.
        FabricLoader.getInstance().setGameDir(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        System.out.println("[bootstrap] " + class_7923.field_41175.method_10221(class_2246.field_10124));
        class_310 client = new class_310();
        // Main runs the entrypoints itself here; in a Fabric game, the loader's hooks run them
        // while the client starts.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Replaces Minecraft's render loop: each input line is one command, text after # is
        // dropped, and quit or end of input stops.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.replaceFirst("#.*", "").trim();
            if (line.equals("quit")) break;
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                run(client, line.split("\\s+"), line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private static void run(class_310 client, String[] a, String line) {
        switch (a[0]) {
            case "block" -> {
                class_2248 block = class_7923.field_41175.register(class_2960.method_60654(a[1]), new class_2248());
                class_7923.field_41178.register(class_2960.method_60654(a[1]), new class_1747(block));
            }
            case "item" -> class_7923.field_41178.register(class_2960.method_60654(a[1]), new class_1792());
            case "join" -> client.joinWorld();
            case "leave" -> client.disconnect();
            case "give" -> client.field_1724.method_31548().method_67533().set(Integer.parseInt(a[1]), new class_1799(item(a[2])));
            case "select" -> client.field_1724.method_31548().selectedSlot = Integer.parseInt(a[1]);
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) client.tick();
            }
            case "key" -> {
                if (client.field_1755 != null) client.field_1755.method_25404(key(a[1]), 0, 0);
                else class_304.onKeyPressed(key(a[1]));
            }
            case "bind" -> class_304.byId(a[1]).setBoundKey(key(a[2]));
            case "creative" -> client.method_1507(new class_481());
            case "tab" -> creative(client).method_2466(class_7706.getGroupsToDisplay().get(Integer.parseInt(a[1])));
            case "search" -> {
                class_481 creative = creative(client);
                creative.method_2466(class_7706.getGroupsToDisplay().get(2));
                line.substring(7).chars().forEach(c -> creative.method_25400((char) c, 0));
            }
            case "inventory" -> client.method_1507(new class_490(client.field_1724));
            case "modmenu" -> client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                    .get(0).getModConfigScreenFactory().create(client.field_1755));
            case "click", "release", "drag", "scroll" -> mouse(client.field_1755, a);
            case "type" -> line.substring(5).chars().forEach(c -> client.field_1755.method_25400((char) c, 0));
            case "tooltip" -> new class_1799(item(a[1])).getTooltip().forEach(text -> System.out.println("  " + text.getString()));
            case "setblock" -> {
                class_2338 pos = pos(a);
                client.field_1687.setBlockState(pos, block(a[4]).method_9564());
                client.server.world.setBlockState(pos, block(a[4]).method_9564());
            }
            case "place" -> {
                class_1747 item = (class_1747) item(a[4]);
                System.out.println("client: " + item.method_7712(new class_1750(client.field_1687, client.field_1724, pos(a))));
                System.out.println("server: " + item.method_7712(new class_1750(client.server.world, client.server.player, pos(a))));
            }
            case "look" -> client.crosshairTarget = pos(a);
            case "tp" -> client.field_1724.pos = new class_243(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "render" -> client.render(mouseX, mouseY).forEach(System.out::println);
            default -> System.out.println("unknown command: " + a[0]);
        }
    }

    private static void mouse(class_437 screen, String[] a) {
        int x = Integer.parseInt(a[1]);
        int y = Integer.parseInt(a[2]);
        boolean handled = switch (a[0]) {
            case "click" -> screen.method_25402(x, y, 0);
            case "release" -> screen.method_25406(x, y, 0);
            case "drag" -> screen.method_25403(x, y, 0, x - mouseX, y - mouseY);
            default -> screen.method_25401(x, y, 0, Double.parseDouble(a[3]));
        };
        mouseX = x;
        mouseY = y;
        if (!handled) System.out.println("(not handled)");
    }

    private static class_481 creative(class_310 client) {
        if (!(client.field_1755 instanceof class_481)) client.method_1507(new class_481());
        return (class_481) client.field_1755;
    }

    private static class_1792 item(String id) {
        return Objects.requireNonNull(class_7923.field_41178.get(class_2960.method_60654(id)), "no item " + id);
    }

    private static class_2248 block(String id) {
        return Objects.requireNonNull(class_7923.field_41175.get(class_2960.method_60654(id)), "no block " + id);
    }

    private static class_2338 pos(String[] a) {
        return new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    /** The GLFW key code of a name such as "V" or "ESCAPE", read from the GLFW class file (its natives are not loaded). */
    private static int key(String name) {
        if (KEYS.isEmpty()) {
            try {
                ClassNode glfw = new ClassNode();
                new ClassReader("org.lwjgl.glfw.GLFW").accept(glfw, ClassReader.SKIP_CODE);
                glfw.fields.stream().filter(f -> f.name.startsWith("GLFW_KEY_") && f.value instanceof Integer)
                        .forEach(f -> KEYS.put(f.name.substring(9), (Integer) f.value));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Integer code = KEYS.get(name.toUpperCase());
        if (code == null) throw new IllegalArgumentException("no key " + name);
        return code;
    }
}
