// Stand-in for Minecraft's ItemStack (class_1799): one item; the empty stack holds none.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    /** The name: the item's ID. */
    public class_2561 method_7964() {
        return class_2561.method_43470(class_7923.field_41178.method_10221(item).toString());
    }

    /** The name, then the lines that the tooltip callbacks add. */
    public List<class_2561> getTooltip() {
        List<class_2561> lines = new ArrayList<>(List.of(method_7964()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, null, null, lines);
        return lines;
    }
}
