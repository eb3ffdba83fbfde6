// Stand-in for Minecraft's ItemGroups (class_7706): the creative tabs and their display context.
package net.minecraft;

import java.util.List;

public final class class_7706 {

    /**
     * Three tabs split by whether an item is a block item; Minecraft has many more tabs, each
     * listing fixed entries.
     */
    private static final List<class_1761> GROUPS = List.of(
            new class_1761(class_2561.method_43470("Building Blocks"), class_1761.class_7916.CATEGORY,
                    item -> item instanceof class_1747),
            new class_1761(class_2561.method_43470("Ingredients"), class_1761.class_7916.CATEGORY,
                    item -> !(item instanceof class_1747)),
            new class_1761(class_2561.method_43470("Search Items"), class_1761.class_7916.field_41055, item -> true));

    private static class_1761.class_8128 field_42466;

    private class_7706() {}

    public static List<class_1761> getGroupsToDisplay() {
        return GROUPS;
    }

    /** Rebuilds every group's entries when the context changed; true if it did. */
    public static boolean method_47330(class_7699 enabledFeatures, boolean operatorEnabled, class_7225.class_7874 lookup) {
        class_1761.class_8128 context = new class_1761.class_8128(enabledFeatures, operatorEnabled, lookup);
        if (context.equals(field_42466)) return false;
        field_42466 = context;
        method_47337(context);
        return true;
    }

    private static void method_47337(class_1761.class_8128 displayContext) {
        GROUPS.forEach(group -> group.method_47306(displayContext));
    }
}
