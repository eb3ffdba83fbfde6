/*
 * Shows the filter service's available versions as a scrollable list with a header row before each
 * run of versions that share their first two dot-separated parts, and lets a click pick the target
 * version. method_25426 builds the entries, sums their heights into maxScroll and scrolls the
 * active version into view, so it must run before rendering or clicks. Rendering and click
 * handling each walk the same entries from listTop() minus scrollOffset, so the drawn rows and the
 * hit rows stay aligned. scrollOffset is shared by the wheel, scrollbar drag and centring code,
 * and each of them clamps it to 0..maxScroll.
 */
package com.lormevan.variante.infrastructure.screen;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.infrastructure.keybind.VarianteKeyBindings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Full-screen version picker. Lists all available versions in a scrollable
 * vertical scale grouped by major (1.21.x, 1.20.x, …), with the active one
 * centered in view. The list is rendered manually.
 */
public final class VersionPickerScreen extends class_437 {

    /**
     * Row heights in pixels; init, scrollToActive, render and click handling all use these two
     * values, so changing one moves every walk together.
     */
    private static final int ENTRY_H       = 22;
    private static final int SECTION_H     = 14;
    private static final int SCROLLBAR_W   = 4;

    /**
     * Screen switched back to on close, escape, the picker keybind and after a version is chosen.
     */
    private final class_437 parent;

    /**
     * Only these two kinds exist; the height ternaries treat anything that is not a Header as
     * ENTRY_H, so each walk depends on there being no third kind.
     */
    private sealed interface ListEntry permits ListEntry.Header, ListEntry.VersionRow {
        record Header(String label) implements ListEntry {}
        record VersionRow(String version) implements ListEntry {}
    }

    /**
     * Rebuilt from scratch on every init, in the order the service returns versions.
     */
    private final List<ListEntry> entries       = new ArrayList<>();
    /**
     * Pixels the content is shifted up. Every writer clamps it to 0..maxScroll.
     */
    private       int             scrollOffset  = 0;
    private       int             maxScroll     = 0;
    private       int             totalContentH = 0;
    /**
     * Set when the left button is pressed on the scrollbar. Drag offsets are measured from the
     * stored start y and start scroll, so the thumb does not jump to the cursor.
     */
    private       boolean         draggingScrollbar = false;
    private       int             dragStartY    = 0;
    private       int             dragStartScroll = 0;

    public VersionPickerScreen(class_437 parent) {
        super(class_2561.method_43471("variante.screen.select_version"));
        this.parent = parent;
    }

    public class_437 getParent() { return parent; }

    // ── Layout helpers ─────────────────────────────────────────────────────────

    private int listTop()    { return 44; }
    /**
     * The list ends 52 pixels above field_22790, leaving room for the button rows placed 48 and 24
     * pixels above it.
     */
    private int listBottom() { return this.field_22790 - 52; }
    private int listX()      { return 10; }
    /**
     * Leaves a 10-pixel margin on each side plus the scrollbar and a 2-pixel gap before it.
     */
    private int listW()      { return this.field_22789 - 20 - SCROLLBAR_W - 2; }
    private int scrollbarX() { return listX() + listW() + 2; }

    // ── Init ───────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Entries must exist before their heights are summed below.
        buildEntries();

        int listH = listBottom() - listTop();
        totalContentH = 0;
        for (ListEntry e : entries) {
            totalContentH += (e instanceof ListEntry.Header) ? SECTION_H : ENTRY_H;
        }
        // For example, a 200-pixel list holding two headers and ten rows (28 + 220 = 248) gives
        // maxScroll 48. When everything fits it is 0, which also hides the scrollbar.
        maxScroll = Math.max(0, totalContentH - listH);
        // Runs after maxScroll is set, because the centring clamps against it.
        scrollToActive(listH);

        int row1Y = this.field_22790 - 48;  // On/Off
        int row2Y = this.field_22790 - 24;  // Settings + Close

        FilterApplicationService service = VarianteMod.getFilterService();
        // The label reflects the state at init. The button's handler updates it after each toggle.
        boolean filterOn = service != null && service.isEnabled();

        // Row 1: Activate/Deactivate
        method_37063(class_4185.method_46430(
                class_2561.method_43471(filterOn ? "variante.config.filter_state_on"
                                                 : "variante.config.filter_state_off"),
                btn -> {
                    // The service is fetched again at click time, and the label is re-read after
                    // toggling so it shows the new state.
                    FilterApplicationService svc = VarianteMod.getFilterService();
                    if (svc != null) {
                        svc.setEnabled(!svc.isEnabled());
                        btn.method_25355(class_2561.method_43471(
                                svc.isEnabled() ? "variante.config.filter_state_on"
                                                : "variante.config.filter_state_off"));
                    }
                })
                .method_46434(this.field_22789 / 2 - 155, row1Y, 310, 20)
                .method_46431());

        // Row 2: Settings + Close
        method_37063(class_4185.method_46430(
                class_2561.method_43471("variante.config.open_settings"),
                btn -> field_22787.method_1507(new VarianteConfigScreen(this)))
                .method_46434(this.field_22789 / 2 - 155, row2Y, 150, 20)
                .method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43471("variante.screen.close"),
                btn -> field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 + 5, row2Y, 150, 20)
                .method_46431());
    }

    /**
     * A header is added whenever the major differs from the previous version's, so versions that
     * are not sorted by major produce repeated headers. A null service gives an empty list.
     */
    private void buildEntries() {
        entries.clear();
        FilterApplicationService service = VarianteMod.getFilterService();
        List<String> versions = service != null
                ? service.getAvailableVersions() : List.of();

        String currentMajor = null;
        for (String v : versions) {
            String major = majorOf(v);
            if (!major.equals(currentMajor)) {
                entries.add(new ListEntry.Header(major + ".x"));
                currentMajor = major;
            }
            entries.add(new ListEntry.VersionRow(v));
        }
    }

    /**
     * For example, "1.21.4" gives "1.21". A version with no dot, such as "1", is returned whole
     * and gets header "1.x".
     */
    private static String majorOf(String version) {
        String[] parts = version.split("\\.");
        return parts.length >= 2 ? parts[0] + "." + parts[1] : version;
    }

    /**
     * Does nothing while the filter is off. y is the top of each entry. If the target is not
     * found, scrollOffset keeps its value.
     */
    private void scrollToActive(int listH) {
        FilterApplicationService service = VarianteMod.getFilterService();
        if (service == null || !service.isEnabled()) return;
        String target = service.getTargetVersion();
        int y = 0;
        for (ListEntry e : entries) {
            int h = (e instanceof ListEntry.Header) ? SECTION_H : ENTRY_H;
            if (e instanceof ListEntry.VersionRow vr && target.equals(vr.version())) {
                // Centres the row. With y 300 and listH 200, the offset is 300 - 89 = 211, which
                // is then clamped to maxScroll.
                scrollOffset = Math.max(0, Math.min(y - (listH - ENTRY_H) / 2, maxScroll));
                return;
            }
            y += h;
        }
    }

    // ── Render ─────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The translucent backdrop is drawn before super so the buttons appear on top of it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0101010);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 7, 0xFFFFFFFF);

        FilterApplicationService service = VarianteMod.getFilterService();
        if (service != null && service.isEnabled()) {
            context.method_25300(this.field_22793,
                    "§7Active: §e" + service.getTargetVersion(),
                    this.field_22789 / 2, 18, 0xFFFFFFFF);
        }

        // Top separator line
        context.method_25294(listX(), listTop() - 2, listX() + listW(), listTop() - 1, 0x40FFFFFF);

        // Entries, clipped to the list area
        context.method_44379(listX(), listTop(), listX() + listW(), listBottom());
        // The same accumulation as in init, shifted by the scroll so that visible content starts
        // at listTop().
        int y = listTop() - scrollOffset;
        for (ListEntry e : entries) {
            if (e instanceof ListEntry.Header h) {
                // Entries entirely outside the list are skipped. Partly visible ones are cut by
                // the clip region set above.
                if (y + SECTION_H > listTop() && y < listBottom()) {
                    renderSectionHeader(context, h.label(), listX(), y, listW());
                }
                y += SECTION_H;
            } else if (e instanceof ListEntry.VersionRow vr) {
                if (y + ENTRY_H > listTop() && y < listBottom()) {
                    boolean active  = service != null && service.isEnabled()
                            && vr.version().equals(service.getTargetVersion());
                    boolean hovered = mouseX >= listX() && mouseX < listX() + listW()
                            && mouseY >= y && mouseY < y + ENTRY_H;
                    renderVersionEntry(context, vr.version(), listX(), y, listW(), active, hovered);
                }
                y += ENTRY_H;
            }
        }
        // The clip is ended before the scrollbar, whose x lies outside the clipped area.
        context.method_44380();

        // Scrollbar
        renderScrollbar(context, scrollbarX(), listTop(), listBottom());
    }

    private void renderSectionHeader(class_332 ctx, String label, int x, int y, int w) {
        int textW = field_22793.method_1727(label);
        // Centres the label and draws a 1-pixel line on each side at mid-height, each ending 4
        // pixels from the text.
        int textX = x + (w - textW) / 2;
        int cy    = y + SECTION_H / 2;
        ctx.method_25294(x + 2,          cy, textX - 4,       cy + 1, 0x60AAAAAA);
        ctx.method_25294(textX + textW + 4, cy, x + w - 2,    cy + 1, 0x60AAAAAA);
        ctx.method_25303(field_22793, label, textX, y + 3, 0xFF999999);
    }

    private void renderVersionEntry(class_332 ctx, String version, int x, int y, int w,
                                    boolean active, boolean hovered) {
        if (active) {
            ctx.method_25294(x, y, x + w, y + ENTRY_H, 0x4000AA00);
        } else if (hovered) {
            ctx.method_25294(x, y, x + w, y + ENTRY_H, 0x30FFFFFF);
        }
        // An active row gets a green marker and green text; other rows show only the version.
        String label = active ? "§a▶  " + version : version;
        int    color  = active ? 0xFF55FF55 : 0xFFFFFFFF;
        ctx.method_25303(field_22793, label, x + 6, y + 7, color);
    }

    private void renderScrollbar(class_332 ctx, int x, int top, int bottom) {
        // With maxScroll 0 there is nothing to scroll, and this return also keeps the division
        // below from using zero.
        if (maxScroll == 0) return;
        int trackH = bottom - top;
        ctx.method_25294(x, top, x + SCROLLBAR_W, bottom, 0x40FFFFFF);
        // The thumb is proportional to the visible fraction, with a minimum of 10 pixels. For
        // example, 200 * 200 / 248 = 161.
        int thumbH = Math.max(10, trackH * trackH / (trackH + maxScroll));
        // Widened to long so the product cannot overflow. With offset 24, the thumb sits 24 * 39 /
        // 48 = 19 pixels down.
        int thumbY = top + (int)((long) scrollOffset * (trackH - thumbH) / maxScroll);
        ctx.method_25294(x, thumbY, x + SCROLLBAR_W, thumbY + thumbH, 0xC0FFFFFF);
    }

    // ── Interaction ────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button selects or drags; other buttons go to super.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);

        if (mouseX >= scrollbarX() && mouseX < scrollbarX() + SCROLLBAR_W
                && mouseY >= listTop() && mouseY < listBottom()) {
            draggingScrollbar = true;
            dragStartY        = (int) mouseY;
            dragStartScroll   = scrollOffset;
            return true;
        }

        if (mouseX >= listX() && mouseX < listX() + listW()
                && mouseY >= listTop() && mouseY < listBottom()) {
            // Repeats the render walk so the row under the cursor is the one drawn there. A click
            // on a header matches nothing and falls through to super.
            int y = listTop() - scrollOffset;
            for (ListEntry e : entries) {
                int h = (e instanceof ListEntry.Header) ? SECTION_H : ENTRY_H;
                if (e instanceof ListEntry.VersionRow vr && mouseY >= y && mouseY < y + h) {
                    FilterApplicationService svc = VarianteMod.getFilterService();
                    if (svc != null) {
                        // The target is set before the filter is enabled, then the picker returns
                        // to its parent.
                        svc.setTargetVersion(vr.version());
                        svc.setEnabled(true);
                    }
                    field_22787.method_1507(parent);
                    return true;
                }
                y += h;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button,
                                double deltaX, double deltaY) {
        if (draggingScrollbar && button == 0 && maxScroll > 0) {
            int trackH = listBottom() - listTop();
            // Same thumb size as renderScrollbar. Moving the thumb through trackH - thumbH pixels
            // spans all of maxScroll. For example, dragging 13 pixels with a 39-pixel travel and
            // maxScroll 48 scrolls 16. Math.max(1, …) keeps the divisor positive when the thumb
            // fills the track.
            int thumbH = Math.max(10, trackH * trackH / (trackH + maxScroll));
            int delta  = (int) mouseY - dragStartY;
            scrollOffset = Math.max(0, Math.min(
                    dragStartScroll + delta * maxScroll / Math.max(1, trackH - thumbH), maxScroll));
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing the left button ends any drag.
        if (button == 0) draggingScrollbar = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY,
                                double horizontalAmount, double verticalAmount) {
        // Each wheel unit moves 10 pixels, and a positive amount scrolls toward the top. The event
        // is always consumed.
        scrollOffset = Math.max(0, Math.min((int)(scrollOffset - verticalAmount * 10), maxScroll));
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The key that opens the picker also closes it.
        if (VarianteKeyBindings.OPEN_PICKER.method_1417(keyCode, scanCode)) {
            field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Overridden to switch to parent.
        field_22787.method_1507(parent);
    }
}
