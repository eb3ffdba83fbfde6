// Stand-in for Fabric API's WorldRenderEvents: fired by the client's world rendering.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {

    public static final Event<BeforeEntities> BEFORE_ENTITIES =
            new Event<>(listeners -> context -> listeners.forEach(listener -> listener.beforeEntities(context)));

    /** The vanilla outline is drawn only if every listener returns true. */
    public static final Event<BlockOutline> BLOCK_OUTLINE = new Event<>(listeners -> (context, outline) ->
            listeners.stream().allMatch(listener -> listener.onBlockOutline(context, outline)));

    public static final Event<Last> LAST =
            new Event<>(listeners -> context -> listeners.forEach(listener -> listener.onLast(context)));

    private WorldRenderEvents() {}

    public interface BeforeEntities {
        void beforeEntities(WorldRenderContext context);
    }

    public interface BlockOutline {
        boolean onBlockOutline(WorldRenderContext context, WorldRenderContext.BlockOutlineContext outline);
    }

    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
