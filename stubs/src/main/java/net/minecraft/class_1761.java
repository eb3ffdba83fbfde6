// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab that collects its entries from the item registry.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_1761 {

    private final class_2561 displayName;
    private final class_7916 type;
    private final Predicate<class_1792> entries;
    /**
     * One list serves both display and search here; Minecraft keeps separate search-tab stacks.
     */
    private final List<class_1799> displayStacks = new ArrayList<>();

    class_1761(class_2561 displayName, class_7916 type, Predicate<class_1792> entries) {
        this.displayName = displayName;
        this.type = type;
        this.entries = entries;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public class_7916 method_47312() {
        return type;
    }

    public Collection<class_1799> method_47313() {
        return displayStacks;
    }

    /** Collects the group's entries afresh, then Fabric's MODIFY_ENTRIES_ALL runs on them. */
    public void method_47306(class_8128 displayContext) {
        // The display context is ignored here, so features and permissions don't change the
        // entries.
        displayStacks.clear();
        for (class_1792 item : class_7923.field_41178) {
            if (entries.test(item)) displayStacks.add(new class_1799(item));
        }
        ItemGroupEvents.MODIFY_ENTRIES_ALL.invoker().modifyEntries(this, new FabricItemGroupEntries(displayStacks));
    }

    /** ItemGroup.Type. */
    public enum class_7916 { CATEGORY, field_41055 }

    /** ItemGroup.DisplayContext. */
    public record class_8128(class_7699 enabledFeatures, boolean hasPermissions, class_7225.class_7874 lookup) {}
}
