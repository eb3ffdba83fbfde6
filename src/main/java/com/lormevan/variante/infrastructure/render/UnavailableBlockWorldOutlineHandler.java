/*
 * Highlights blocks that the filter service marks unavailable for the current target version, in
 * two ways. When the player aims at such a block, its shape outline is drawn in the configured
 * colour in place of the default outline. At the end of world rendering, the blocks inside a cube
 * of the configured radius around the camera are found by a scan spread over frames, at most 256
 * chunk sections per frame. Their merged outer edges are drawn as lines. A finished scan becomes a
 * flat edge array that is redrawn every frame until the next scan completes, so a running rescan
 * never blanks the highlight.
 */
package com.lormevan.variante.infrastructure.render;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_631;
import net.minecraft.class_638;
import net.minecraft.class_7923;

public final class UnavailableBlockWorldOutlineHandler {

    /**
     * Caps how many queued sections are examined per frame, which bounds the scan's per-frame
     * cost; a scan of 27 sections finishes in a single frame.
     */
    private static final int SECTIONS_PER_FRAME = 256;
    /**
     * The camera must move more than this many blocks from the last scan centre, summed over the
     * three axes, before a rescan starts.
     */
    private static final int RESCAN_MANHATTAN = 8;
    /**
     * After this many quiet frames without a scan, a rescan happens anyway, so blocks placed or
     * broken while the camera stays still are picked up.
     */
    private static final int RESCAN_INTERVAL = 300;

    private UnavailableBlockWorldOutlineHandler() {}

    /**
     * Each call adds the three callbacks again, so call this once.
     */
    public static void register() {
        WorldRenderEvents.BLOCK_OUTLINE.register((ctx, bo) -> {
            FilterApplicationService svc = VarianteMod.getFilterService();
            // Returning true keeps the default outline, so each early exit leaves normal behaviour
            // untouched.
            if (svc == null || !svc.isEnabled() || !svc.isShowUnavailableTinted()) return true;
            class_2680 blockState = bo.blockState();
            String blockId = class_7923.field_41175.method_10221(blockState.method_26204()).toString();
            if (!svc.isBlockUnavailableForTint(blockId)) return true;

            class_4597 consumers = ctx.consumers();
            if (consumers == null) return true;

            class_2338 pos = bo.blockPos();
            class_243 camPos = ctx.camera().method_19326();

            // The shape is in block-local coordinates, so drawShape is given the block's offset
            // from the camera to place it.
            class_265 shape = blockState.method_26218(ctx.world(), pos);
            int color = svc.getHighlightColorRGBPacked();
            // Unpacks 0xRRGGBB into floats from 0 to 1; for example, 0xFF3333 gives 1.0, 0.2, 0.2,
            // the same as the field defaults. renderHighlights also writes these shared fields
            // every frame.
            outlineR = ((color >> 16) & 0xFF) / 255.0f;
            outlineG = ((color >> 8)  & 0xFF) / 255.0f;
            outlineB = (color         & 0xFF) / 255.0f;
            drawShape(ctx.matrixStack(),
                    consumers.getBuffer(class_1921.method_23594()),
                    shape,
                    pos.method_10263() - camPos.field_1352,
                    pos.method_10264() - camPos.field_1351,
                    pos.method_10260() - camPos.field_1350);
            // Replace the vanilla outline for unavailable blocks.
            return false;
        });

        WorldRenderEvents.BEFORE_ENTITIES.register(ctx -> {
            // Keeps the last non-null frustum instead of overwriting it with null.
            if (ctx.frustum() != null) cachedFrustum = ctx.frustum();
        });

        registerHighlight();
    }

    private static void registerHighlight() {
        // Draws the edge list from the latest completed scan at the end of world rendering.
        WorldRenderEvents.LAST.register(ctx -> {
            class_638 world = ctx.world();
            class_4597 rawConsumers = ctx.consumers();
            if (world == null || rawConsumers == null) return;
            class_243 cameraPos = ctx.camera().method_19326();
            renderHighlights(ctx.matrixStack(),
                             rawConsumers.getBuffer(class_1921.method_23594()),
                             cameraPos, world);
        });
    }

    /**
     * Holds the edges from the last completed scan, six ints each (start x, y, z, then end x, y,
     * z, in world block coordinates); only the first activeEdgeCount entries are valid, because
     * the array can be larger.
     */
    private static int[] activeEdgeData = new int[0];
    private static int activeEdgeCount = 0;
    /**
     * Collects the positions found so far by the running scan; they are turned into edges only
     * once the queue is empty.
     */
    private static final ArrayList<class_2338> buildingCache = new ArrayList<>();
    /**
     * Holds the pending sections as {chunkX, chunkZ, sectionIndex}, drained by processSections.
     */
    private static final ArrayDeque<int[]> sectionQueue = new ArrayDeque<>();
    /**
     * Centre and radius (lastScanRadius) are captured when a scan starts; the scan keeps using
     * them even if the camera moves meanwhile, so its queue and bounds stay consistent.
     */
    private static class_2338 scanCenter = null;
    private static boolean scanning = false;
    private static int lastScanRadius = -1;
    private static String lastScanVersion = "";
    /**
     * Counts quiet frames since the last scan; it is reset when a scan starts.
     */
    private static int idleFrames = 0;
    /**
     * Holds the blocks unavailable for lastBlockSetVersion; it is rebuilt from the whole block
     * registry only when the target version string changes.
     */
    private static Set<class_2248> unavailableBlockSet = Set.of();
    private static String lastBlockSetVersion = "";
    private static class_4604 cachedFrustum = null;
    private static float outlineR = 1f, outlineG = 0.2f, outlineB = 0.2f;

    /**
     * Occupancy grid and bitsets reused by rebuildEdges; the grid only grows, so just its first
     * volume cells are cleared each time.
     */
    private static boolean[] scanGrid = new boolean[0];
    /**
     * Hold the edge keys flipped by exposed faces facing along x, y and z respectively; seenBits
     * marks keys that have already been stored.
     */
    private static final BitSet xBits = new BitSet();
    private static final BitSet yBits = new BitSet();
    private static final BitSet zBits = new BitSet();
    private static final BitSet seenBits = new BitSet();

    private static void renderHighlights(class_4587 matrices, class_4588 lines,
                                         class_243 cameraPos, class_1922 blockView) {
        FilterApplicationService svc = VarianteMod.getFilterService();
        if (svc == null || !svc.isEnabled() || !svc.isShowUnavailableTinted()) return;
        // The scan reads chunks through the client-world type, so any other view draws nothing.
        if (!(blockView instanceof class_638 world)) return;

        int radius  = svc.getHighlightRadius();
        String version = svc.getTargetVersion();
        int color   = svc.getHighlightColorRGBPacked();
        outlineR = ((color >> 16) & 0xFF) / 255.0f;
        outlineG = ((color >>  8) & 0xFF) / 255.0f;
        outlineB = ( color        & 0xFF) / 255.0f;

        if (!version.equals(lastBlockSetVersion)) {
            unavailableBlockSet = computeUnavailableSet(svc);
            lastBlockSetVersion = version;
        }

        // Converts the camera position to a block position, which becomes the centre of the next
        // scan.
        class_2338 center = class_2338.method_49637(cameraPos.field_1352, cameraPos.field_1351, cameraPos.field_1350);

        // For example, moving the camera from (0,64,0) to (5,64,4) gives a distance of 9, which is
        // more than 8, so a rescan starts; moving to (4,64,4) gives 8 and does not.
        boolean settingsChanged = radius != lastScanRadius || !version.equals(lastScanVersion);
        boolean movedFar = scanCenter == null ||
                Math.abs(center.method_10263() - scanCenter.method_10263()) +
                Math.abs(center.method_10264() - scanCenter.method_10264()) +
                Math.abs(center.method_10260() - scanCenter.method_10260()) > RESCAN_MANHATTAN;

        // Start a new incremental scan; it is spread over several frames.
        if (!scanning && (settingsChanged || movedFar || ++idleFrames >= RESCAN_INTERVAL)) {
            // Reached only when no scan is running; because of short-circuiting, ++idleFrames is
            // evaluated only when neither settings nor movement triggered, so it counts just the
            // quiet frames.
            buildingCache.clear();
            sectionQueue.clear();
            scanCenter = center;
            scanning = true;
            lastScanRadius = radius;
            lastScanVersion = version;
            idleFrames = 0;
            // Queues every section that overlaps the cube; edges from the previous scan stay drawn
            // until this scan finishes.
            populateSectionQueue(world, center, radius);
        }

        if (scanning) {
            // Uses the centre and radius stored at scan start, not the current ones.
            processSections(world, scanCenter, lastScanRadius);
            if (sectionQueue.isEmpty()) {
                scanning = false;
                // Edges are replaced only after the last section is processed, so a half-finished
                // scan never shows partial results.
                rebuildEdges(buildingCache, scanCenter, lastScanRadius);
            }
        }

        // Edge coordinates below are already camera-relative, so the current pose is used as is;
        // the push and pop keep the caller's matrix stack balanced.
        matrices.method_22903();
        class_4587.class_4665 entry = matrices.method_23760();
        double cx = cameraPos.field_1352, cy = cameraPos.field_1351, cz = cameraPos.field_1350;

        for (int i = 0, off = 0; i < activeEdgeCount; i++, off += 6) {
            int wx1 = activeEdgeData[off],   wy1 = activeEdgeData[off+1], wz1 = activeEdgeData[off+2];
            int wx2 = activeEdgeData[off+3], wy2 = activeEdgeData[off+4], wz2 = activeEdgeData[off+5];
            float nx, ny, nz;
            // Each stored edge is one block long along a single axis, and its normal is set to
            // that axis direction.
            if      (wx1 != wx2) { nx = 1f; ny = 0f; nz = 0f; }
            else if (wy1 != wy2) { nx = 0f; ny = 1f; nz = 0f; }
            else                 { nx = 0f; ny = 0f; nz = 1f; }
            emitEdge(entry, lines,
                    (float)(wx1-cx), (float)(wy1-cy), (float)(wz1-cz),
                    (float)(wx2-cx), (float)(wy2-cy), (float)(wz2-cz),
                    nx, ny, nz);
        }

        matrices.method_22909();
    }

    private static void populateSectionQueue(class_638 world, class_2338 center, int radius) {
        // Section indices count 16-block slices up from the world bottom; for example, bottom -64,
        // centre y 70 and radius 16 give sections 118>>4 = 7 to 150>>4 = 9, clamped to the world's
        // section count.
        int worldBottom = world.method_31607();
        int sectionCount = world.method_31605() >> 4;
        int minSY = Math.max(0, (center.method_10264() - radius - worldBottom) >> 4);
        int maxSY = Math.min(sectionCount - 1, (center.method_10264() + radius - worldBottom) >> 4);
        // The arithmetic shift floors negative coordinates, so x = -1 maps to chunk -1. Centre x
        // 100 with radius 16 gives chunks 5 to 7; combined with the example above, that makes
        // 3*3*3 = 27 queue entries.
        int minCX = (center.method_10263() - radius) >> 4;
        int maxCX = (center.method_10263() + radius) >> 4;
        int minCZ = (center.method_10260() - radius) >> 4;
        int maxCZ = (center.method_10260() + radius) >> 4;
        for (int cx = minCX; cx <= maxCX; cx++)
            for (int cz = minCZ; cz <= maxCZ; cz++)
                for (int sy = minSY; sy <= maxSY; sy++)
                    sectionQueue.add(new int[]{cx, cz, sy});
    }

    private static void processSections(class_638 world, class_2338 center, int radius) {
        int worldBottom = world.method_31607();
        int minX = center.method_10263() - radius, maxX = center.method_10263() + radius;
        int minY = center.method_10264() - radius, maxY = center.method_10264() + radius;
        int minZ = center.method_10260() - radius, maxZ = center.method_10260() + radius;
        class_631 chunkCache = world.method_2935();
        // Stops after SECTIONS_PER_FRAME entries, leaving the rest queued for later frames.
        for (int i = 0; i < SECTIONS_PER_FRAME && !sectionQueue.isEmpty(); i++) {
            int[] entry = sectionQueue.poll();
            int cx = entry[0], cz = entry[1], sectionIdx = entry[2];
            // Columns rejected by the chunk cache check are dropped, not requeued, so their blocks
            // are missed until the next scan.
            if (!chunkCache.method_12123(cx, cz)) continue;
            var chunk = world.method_8497(cx, cz);
            var sections = chunk.method_12006();
            if (sectionIdx < 0 || sectionIdx >= sections.length) continue;
            var section = sections[sectionIdx];
            // Sections for which method_38292 is true are skipped without reading any blocks.
            if (section.method_38292()) continue;
            int baseX = cx << 4, baseY = worldBottom + (sectionIdx << 4), baseZ = cz << 4;
            // Clamps the cube to this section in local coordinates from 0 to 15; for example,
            // baseX 80 with a cube from x 84 to 116 gives lx from 4 to 15. An empty range means
            // the section lies outside the cube.
            int lxMin = Math.max(0, minX - baseX), lxMax = Math.min(15, maxX - baseX);
            int lyMin = Math.max(0, minY - baseY), lyMax = Math.min(15, maxY - baseY);
            int lzMin = Math.max(0, minZ - baseZ), lzMax = Math.min(15, maxZ - baseZ);
            if (lxMin > lxMax || lyMin > lyMax || lzMin > lzMax) continue;
            for (int ly = lyMin; ly <= lyMax; ly++)
                for (int lx = lxMin; lx <= lxMax; lx++)
                    for (int lz = lzMin; lz <= lzMax; lz++) {
                        var state = section.method_12254(lx, ly, lz);
                        // Membership is tested by block type, so every state of an unavailable
                        // block matches.
                        if (unavailableBlockSet.contains(state.method_26204()))
                            buildingCache.add(new class_2338(baseX + lx, baseY + ly, baseZ + lz));
                    }
        }
    }

    /**
     * Turns the scanned positions into the outline of their union: faces between two found blocks
     * are not drawn, and lines between neighbouring faces in the same plane cancel, leaving only
     * the silhouette and crease edges.
     */
    private static void rebuildEdges(List<class_2338> positions, class_2338 center, int r) {
        if (positions.isEmpty()) { activeEdgeCount = 0; return; }
        // w cells per side cover the centre plus or minus r, and VW = w+1 vertices per side; for r
        // = 1 that gives w = 3, VW = 4, 27 cells and cell index iy*9 + iz*3 + ix.
        int w = 2 * r + 1;
        int VW = w + 1;
        int ww = w * w;
        int bx = center.method_10263() - r;
        int by = center.method_10264() - r;
        int bz = center.method_10260() - r;
        int volume = ww * w;

        if (scanGrid.length < volume) scanGrid = new boolean[volume];
        else Arrays.fill(scanGrid, 0, volume, false);
        for (class_2338 p : positions) {
            int ix = p.method_10263()-bx, iy = p.method_10264()-by, iz = p.method_10260()-bz;
            // Positions outside the cube are ignored; the cube boundary counts as empty, so blocks
            // on it get a face on that side.
            if (ix >= 0 && ix < w && iy >= 0 && iy < w && iz >= 0 && iz < w)
                scanGrid[iy*ww + iz*w + ix] = true;
        }

        xBits.clear(); yBits.clear(); zBits.clear(); seenBits.clear();

        // Each exposed face toggles its four edges; edges shared by an even number of faces cancel out.
        for (int iy = 0; iy < w; iy++)
            for (int iz = 0; iz < w; iz++)
                for (int ix = 0; ix < w; ix++) {
                    // For example, a lone block flips 4 edges on each of its 6 faces; each of its
                    // 12 edges lies on two faces of different orientation, so it ends up set in
                    // two bitsets. Two blocks side by side share an edge on their common top
                    // plane, which is flipped twice and so cleared.
                    if (!scanGrid[iy*ww + iz*w + ix]) continue;
                    if (ix == 0   || !scanGrid[iy*ww + iz*w + (ix-1)]) flipFaceX(xBits, VW, ix,   iy, iz);
                    if (ix == w-1 || !scanGrid[iy*ww + iz*w + (ix+1)]) flipFaceX(xBits, VW, ix+1, iy, iz);
                    if (iy == 0   || !scanGrid[(iy-1)*ww + iz*w + ix]) flipFaceY(yBits, VW, ix, iy,   iz);
                    if (iy == w-1 || !scanGrid[(iy+1)*ww + iz*w + ix]) flipFaceY(yBits, VW, ix, iy+1, iz);
                    if (iz == 0   || !scanGrid[iy*ww + (iz-1)*w + ix]) flipFaceZ(zBits, VW, ix, iy, iz);
                    if (iz == w-1 || !scanGrid[iy*ww + (iz+1)*w + ix]) flipFaceZ(zBits, VW, ix, iy, iz+1);
                }

        // The sum of set bits is an upper bound, because one edge can be set in two bitsets; the
        // 64 spare slots avoid reallocating after small growth.
        int maxEdges = xBits.cardinality() + yBits.cardinality() + zBits.cardinality();
        if (activeEdgeData.length < maxEdges * 6) activeEdgeData = new int[maxEdges * 6 + 64];
        activeEdgeCount = 0;

        // x-facing edges are stored first, and the y and z passes skip keys already stored, so an
        // edge shared by faces of different orientation is drawn once; for the lone block this
        // gives 8 + 4 + 0 = 12 edges.
        for (int k = xBits.nextSetBit(0); k >= 0; k = xBits.nextSetBit(k+1))
            storeEdge(k, VW, bx, by, bz);
        for (int k = yBits.nextSetBit(0); k >= 0; k = yBits.nextSetBit(k+1))
            if (!seenBits.get(k)) storeEdge(k, VW, bx, by, bz);
        for (int k = zBits.nextSetBit(0); k >= 0; k = zBits.nextSetBit(k+1))
            if (!seenBits.get(k)) storeEdge(k, VW, bx, by, bz);
    }

    /**
     * Decodes an edgeKey: the remainder by 3 is the axis and the quotient is the lower vertex
     * index, and the end vertex is one step along that axis. For example, with VW 4, key 28 gives
     * axis 1 and vertex 9 = (1,2,0), so the edge runs to (1,3,0); both ends are then shifted by
     * the cube origin into world coordinates.
     */
    private static void storeEdge(int k, int VW, int bx, int by, int bz) {
        seenBits.set(k);
        int face  = k % 3;
        int tmp   = k / 3;
        int vx0   = tmp % VW;
        int vy0   = (tmp / VW) % VW;
        int vz0   = tmp / (VW * VW);
        int off   = activeEdgeCount++ * 6;
        activeEdgeData[off]   = bx + vx0;
        activeEdgeData[off+1] = by + vy0;
        activeEdgeData[off+2] = bz + vz0;
        activeEdgeData[off+3] = bx + vx0 + (face == 0 ? 1 : 0);
        activeEdgeData[off+4] = by + vy0 + (face == 1 ? 1 : 0);
        activeEdgeData[off+5] = bz + vz0 + (face == 2 ? 1 : 0);
    }

    /**
     * Flips the four edges of the face in the plane x = fx that spans cell (by, bz); flipFaceY and
     * flipFaceZ do the same for the planes y = fy and z = fz.
     */
    private static void flipFaceX(BitSet bits, int VW, int fx, int by, int bz) {
        bits.flip(edgeKey(VW, fx, by,   bz,   fx, by+1, bz  ));
        bits.flip(edgeKey(VW, fx, by+1, bz,   fx, by+1, bz+1));
        bits.flip(edgeKey(VW, fx, by,   bz+1, fx, by+1, bz+1));
        bits.flip(edgeKey(VW, fx, by,   bz,   fx, by,   bz+1));
    }

    private static void flipFaceY(BitSet bits, int VW, int bx, int fy, int bz) {
        bits.flip(edgeKey(VW, bx,   fy, bz,   bx+1, fy, bz  ));
        bits.flip(edgeKey(VW, bx+1, fy, bz,   bx+1, fy, bz+1));
        bits.flip(edgeKey(VW, bx,   fy, bz+1, bx+1, fy, bz+1));
        bits.flip(edgeKey(VW, bx,   fy, bz,   bx,   fy, bz+1));
    }

    private static void flipFaceZ(BitSet bits, int VW, int bx, int by, int fz) {
        bits.flip(edgeKey(VW, bx,   by,   fz, bx+1, by,   fz));
        bits.flip(edgeKey(VW, bx+1, by,   fz, bx+1, by+1, fz));
        bits.flip(edgeKey(VW, bx,   by+1, fz, bx+1, by+1, fz));
        bits.flip(edgeKey(VW, bx,   by,   fz, bx,   by+1, fz));
    }

    // Key of a unit edge: its lower vertex index times three plus the axis it runs along.
    private static int edgeKey(int VW, int vx0, int vy0, int vz0, int vx1, int vy1, int vz1) {
        // Orders the endpoints so that both directions of an edge produce the same key.
        if (vx0 > vx1 || (vx0==vx1 && (vy0 > vy1 || (vy0==vy1 && vz0 > vz1)))) {
            int t;
            t=vx0; vx0=vx1; vx1=t;
            t=vy0; vy0=vy1; vy1=t;
            t=vz0; vz0=vz1; vz1=t;
        }
        int axis = vx0 != vx1 ? 0 : vy0 != vy1 ? 1 : 2;
        // For example, with VW 4 the edge (1,2,0)-(1,3,0) runs along y and gets key (1 + 4*(2 +
        // 4*0))*3 + 1 = 28.
        return (vx0 + VW*(vy0 + VW*vz0)) * 3 + axis;
    }

    private static Set<class_2248> computeUnavailableSet(FilterApplicationService svc) {
        var set = new HashSet<class_2248>();
        // Checks every registered block and keeps those whose id the service reports unavailable;
        // the returned set is unmodifiable.
        for (class_2248 b : class_7923.field_41175) {
            String id = class_7923.field_41175.method_10221(b).toString();
            if (svc.isBlockUnavailableForTint(id)) set.add(b);
        }
        return Set.copyOf(set);
    }

    private static void emitEdge(class_4587.class_4665 e, class_4588 b,
                                 float x1, float y1, float z1,
                                 float x2, float y2, float z2,
                                 float nx, float ny, float nz) {
        // The second vertex gets the negated normal, and alpha is fixed at 0.8.
        b.method_22918(e.method_23761(), x1, y1, z1).method_22915(outlineR, outlineG, outlineB, 0.8f).method_60831(e, nx, ny, nz);
        b.method_22918(e.method_23761(), x2, y2, z2).method_22915(outlineR, outlineG, outlineB, 0.8f).method_60831(e, -nx, -ny, -nz);
    }

    /**
     * Draws each edge of a shape after translating by the block's camera-relative offset, with
     * vertices kept in block-local space.
     */
    private static void drawShape(class_4587 matrices, class_4588 lines, class_265 shape,
                                  double tx, double ty, double tz) {
        matrices.method_22903();
        matrices.method_22904(tx, ty, tz);
        class_4587.class_4665 entry = matrices.method_23760();
        shape.method_1104((x1, y1, z1, x2, y2, z2) -> {
            float dx = (float)(x2-x1), dy = (float)(y2-y1), dz = (float)(z2-z1);
            float len = (float) Math.sqrt(dx*dx + dy*dy + dz*dz);
            // A zero-length edge would divide by zero, so len is set to 1 and its normal becomes
            // the zero vector.
            if (len < 1e-6f) len = 1f;
            lines.method_22918(entry.method_23761(), (float)x1, (float)y1, (float)z1)
                 .method_22915(outlineR, outlineG, outlineB, 0.8f).method_60831(entry, dx/len, dy/len, dz/len);
            lines.method_22918(entry.method_23761(), (float)x2, (float)y2, (float)z2)
                 .method_22915(outlineR, outlineG, outlineB, 0.8f).method_60831(entry, -dx/len, -dy/len, -dz/len);
        });
        matrices.method_22909();
    }
}
