/*
 * Draws the light controller's half-shaft. It reads the block's facing and takes Create's
 * half-shaft partial model, placed on the side opposite that facing. Create's standard kinetic
 * rotation transform then turns the shaft, and the result is written into the cutout-mipped
 * buffer. The renderer keeps no state of its own, and the constructor does nothing with its
 * context.
 */
package fr.renvano.create_lighting.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllPartialModels;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import fr.renvano.create_lighting.content.controller.LightControllerBlock;
import fr.renvano.create_lighting.content.controller.LightControllerBlockEntity;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Renders the light controller's rotating half-shaft, driven every frame by the Create kinetic network.
 */
public class LightControllerRenderer extends SafeBlockEntityRenderer<LightControllerBlockEntity> {

    public LightControllerRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void renderSafe(LightControllerBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        // getValue throws if the state has no FACING property, so this renderer only works with
        // blocks whose state defines LightControllerBlock.FACING.
        Direction facing = state.getValue(LightControllerBlock.FACING);

        // Half-shaft on the side opposite the facing.
        SuperByteBuffer shaft = CachedBuffers.partialFacing(AllPartialModels.SHAFT_HALF, state, facing.getOpposite());
        // The transform sets the shaft's angle from the block entity's kinetic state and applies
        // the packed light. renderInto then writes the transformed model under the current pose.
        KineticBlockEntityRenderer.standardKineticRotationTransform(shaft, be, light)
                .renderInto(ms, buffer.getBuffer(RenderType.cutoutMipped()));
    }
}
