// Stand-in for Minecraft's PlayerEntity (class_1657): UUID, position, inventory, messages (printed).
package net.minecraft;

import java.util.UUID;

public class class_1657 {

    private final UUID uuid;
    private final class_1661 inventory = new class_1661();
    public class_243 pos = new class_243(0.5, 64, 0.5);

    public class_1657(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.method_67533().get(inventory.selectedSlot);
    }

    /**
     * Prints the text to standard output with a prefix instead of showing it in the chat or the
     * action bar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
