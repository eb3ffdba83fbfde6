// Stand-in for Minecraft's CreativeInventoryScreen (class_481): tabs from ItemGroups, a search tab
// with its search box, and a 9-wide item grid.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class class_481 extends class_465<class_481.class_483> {

    private static class_1761 field_2896;
    private class_342 field_2894;
    private float field_2890;

    public class_481() {
        super(new class_483(), class_2561.method_43470("Creative Inventory"));
        backgroundWidth = 195;
        backgroundHeight = 136;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        field_2894 = new class_342(field_22793, x + 82, y + 6, 80, 9, class_2561.method_43470(""));
        method_47420(field_22787.features, false, field_22787.lookup);
        method_2466(field_2896 != null ? field_2896 : class_7706.getGroupsToDisplay().get(0));
    }

    public void method_2466(class_1761 group) {
        field_2896 = group;
        field_2890 = 0;
        if (isSearchTab()) field_2894.setText("");
        method_47421(group.method_47313());
    }

    private void method_47421(Collection<class_1799> displayStacks) {
        handler.field_2897.clear();
        if (isSearchTab()) method_2464();
        else handler.field_2897.addAll(displayStacks);
        handler.method_2473(field_2890);
    }

    /** An empty query shows the tab's entries; else every registered item whose ID holds the query. */
    private void method_2464() {
        handler.field_2897.clear();
        String query = field_2894.method_1882().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            handler.field_2897.addAll(field_2896.method_47313());
        } else {
            // Matches registry IDs here; Minecraft's creative search matches item names and
            // tooltips, and tags when the query starts with #.
            for (class_1792 item : class_7923.field_41178) {
                if (class_7923.field_41178.method_10221(item).toString().contains(query)) {
                    handler.field_2897.add(new class_1799(item));
                }
            }
        }
        field_2890 = 0;
        handler.method_2473(0);
    }

    private void method_47420(class_7699 enabledFeatures, boolean showOperatorTab, class_7225.class_7874 lookup) {
        if (method_60324(null, enabledFeatures, showOperatorTab, lookup) && field_2896 != null) {
            method_47421(field_2896.method_47313());
        }
    }

    private boolean method_60324(class_1124 searchManager, class_7699 enabledFeatures, boolean showOperatorTab,
                                 class_7225.class_7874 lookup) {
        // The search manager is ignored; Minecraft's screen uses it to re-index the search tab's
        // items when the context changed.
        return class_7706.method_47330(enabledFeatures, showOperatorTab, lookup);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27535(field_22793, field_2896.getDisplayName(), x + 8, y + 6, 0xFF404040);
        if (isSearchTab()) field_2894.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!isSearchTab()) return super.method_25400(chr, modifiers);
        field_2894.method_25400(chr, modifiers);
        method_2464();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (isSearchTab() && field_2894.method_25404(keyCode, scanCode, modifiers)) {
            method_2464();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int hiddenRows = handler.hiddenRows();
        if (hiddenRows <= 0) return false;
        field_2890 = (float) Math.max(0, Math.min(1, field_2890 - verticalAmount / hiddenRows));
        handler.method_2473(field_2890);
        return true;
    }

    private boolean isSearchTab() {
        return field_2896.method_47312() == class_1761.class_7916.field_41055;
    }

    /** CreativeInventoryScreen.CreativeScreenHandler: 5 rows of 9 slots over the item list. */
    public static class class_483 extends class_1703 {

        public final class_2371<class_1799> field_2897 = new class_2371<>();
        private final List<class_1799> shown = new ArrayList<>(Collections.nCopies(45, class_1799.field_8037));

        class_483() {
            // Only the 45 grid slots are made; Minecraft's creative handler also adds a hotbar row
            // under the grid.
            for (int i = 0; i < shown.size(); i++) slots.add(new class_1735(shown, i, 9 + i % 9 * 18, 18 + i / 9 * 18));
        }

        int hiddenRows() {
            return (field_2897.size() + 8) / 9 - 5;
        }

        public void method_2473(float position) {
            int first = 9 * Math.max(0, Math.round(position * hiddenRows()));
            for (int i = 0; i < shown.size(); i++) {
                shown.set(i, first + i < field_2897.size() ? field_2897.get(first + i) : class_1799.field_8037);
            }
        }
    }
}
