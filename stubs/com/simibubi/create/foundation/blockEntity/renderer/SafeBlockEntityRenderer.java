// Stand-in for Create's SafeBlockEntityRenderer: skips block entities that have no level or were removed.
package com.simibubi.create.foundation.blockEntity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class SafeBlockEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    @Override
    public final void render(T be, float partialTicks, PoseStack ms, MultiBufferSource bufferSource, int light,
                             int overlay) {
        // Create instead skips block entities without a level or whose block is air.
        if (be.getLevel() != null && !be.isRemoved()) {
            renderSafe(be, partialTicks, ms, bufferSource, light, overlay);
        }
    }

    protected abstract void renderSafe(T be, float partialTicks, PoseStack ms, MultiBufferSource bufferSource,
                                       int light, int overlay);
}
