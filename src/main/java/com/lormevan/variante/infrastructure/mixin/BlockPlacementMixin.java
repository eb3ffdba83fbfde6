/*
 * Cancels block placement at the start of class_1747.place when the placed block falls outside the
 * player's chosen version, by forcing class_1269.field_5814 as the result. Where method_8608 is
 * true, the decision comes from the mod's FilterApplicationService; otherwise it comes from
 * per-player ServerPlayerSettings plus the server block repository. Both paths resolve the block's
 * registry identifier through class_7923.field_41175. A missing service, player, settings or
 * repository always lets placement proceed.
 */
package com.lormevan.variante.infrastructure.mixin;

import com.lormevan.variante.VarianteMod;
import com.lormevan.variante.application.service.FilterApplicationService;
import com.lormevan.variante.domain.block.BlockId;
import com.lormevan.variante.domain.version.MinecraftVersion;
import com.lormevan.variante.infrastructure.entrypoint.VarianteCommonInit;
import com.lormevan.variante.infrastructure.server.ServerPlayerSettings;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public abstract class BlockPlacementMixin {

    @Inject(method = "place", at = @At("HEAD"), cancellable = true)
    private void variante$restrictPlacement(class_1750 context, CallbackInfoReturnable<class_1269> callback) {
        // This branch returns in every case, so the settings-based checks below never run on this
        // side.
        if (context.method_8045().method_8608()) {
            FilterApplicationService service = VarianteMod.getFilterService();
            if (service == null || !service.isEnabled() || !service.isPlacementRestricted()) {
                return;
            }
            class_2248 block = ((class_1747) (Object) this).method_7711();
            class_2960 blockId = class_7923.field_41175.method_10221(block);
            // A false result sets the return value, which cancels the original method because the
            // injection is cancellable.
            if (!service.shouldShowBlock(blockId.toString())) {
                callback.setReturnValue(class_1269.field_5814);
            }
            return;
        }

        // Server: restrict based on server-stored player settings
        var player = context.method_8036();
        // Placement with no player in the context is never restricted.
        if (player == null) return;

        ServerPlayerSettings.Data settings = ServerPlayerSettings.get(player.method_5667());
        if (settings == null || !settings.enabled() || !settings.restrictPlacement()) return;

        var repo = VarianteCommonInit.getServerBlockRepo();
        if (repo == null) return;

        class_2248 block = ((class_1747) (Object) this).method_7711();
        class_2960 blockId = class_7923.field_41175.method_10221(block);
        // A malformed targetVersion or a failing lookup lands in the empty catch and leaves
        // placement untouched.
        try {
            MinecraftVersion target = MinecraftVersion.parse(settings.targetVersion());
            // A block with no recorded introduction version is allowed. Otherwise it is allowed
            // only when isAtMost(target) holds, so a block recorded with a version newer than the
            // target is refused.
            boolean allowed = repo.findIntroducedVersion(BlockId.of(blockId.toString()))
                    .map(v -> v.isAtMost(target)).orElse(true);
            if (!allowed) {
                callback.setReturnValue(class_1269.field_5814);
            }
        } catch (Exception ignored) {}
    }
}
