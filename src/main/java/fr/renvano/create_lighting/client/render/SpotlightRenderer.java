/*
 * Draws one warm-white cone beam out of a lit spotlight. Nothing is drawn when the level is null,
 * the LIT property is missing or false, or client config turns beams or spotlight beams off. With
 * collision on, the length comes from a ray cast from the lens along the facing. That length is
 * cached on the block entity in clientBeamLength and clientCastTime, and reused until
 * RECAST_INTERVAL game ticks pass. With collision off, the full configured range is used. The cone
 * is placed with RenderHelper.pushOriented and then turned so that BeamRenderer's +X axis runs
 * along the facing.
 */
package fr.renvano.create_lighting.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.content.spotlight.SpotlightBlockEntity;
import fr.renvano.create_lighting.util.BeamCaster;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Fixed spotlight: a single cone beam along the facing. Re-casts the beam length against collision
 * every {@code RECAST_INTERVAL} ticks rather than every frame.
 */
public class SpotlightRenderer extends SafeBlockEntityRenderer<SpotlightBlockEntity> {

    /**
     * Measured in game ticks. For example, a cast at tick 100 is reused through tick 109 and
     * redone at tick 110.
     */
    private static final int RECAST_INTERVAL = 10;

    public SpotlightRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void renderSafe(SpotlightBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        Level level = be.getLevel();
        if (level == null || !state.hasProperty(FacingLightBlock.LIT) || !state.getValue(FacingLightBlock.LIT)) {
            return;
        }
        if (!CLConfig.CLIENT.beamsEnabled.get() || !CLConfig.CLIENT.spotlightBeam.get()) {
            return;
        }

        Direction facing = state.getValue(FacingLightBlock.FACING);
        double range = CLConfig.spotlightRange();
        float length = (float) range;

        if (CLConfig.CLIENT.beamCollision.get()) {
            long now = level.getGameTime();
            // The Long.MIN_VALUE sentinel means no cast has happened yet, and the short-circuit
            // keeps the subtraction from running on it. Math.abs also forces a recast when game
            // time goes backwards: a cached 500 and a current 20 differ by 480.
            if (be.clientCastTime == Long.MIN_VALUE || Math.abs(now - be.clientCastTime) >= RECAST_INTERVAL) {
                Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
                Vec3 from = Vec3.atCenterOf(be.getBlockPos()).add(dir.scale(SpotlightBlockEntity.LENS_OFFSET));
                be.clientBeamLength = (float) BeamCaster.cast(level, from, dir, range).distance();
                be.clientCastTime = now;
            }
            length = be.clientBeamLength;
        }
        // Beams under 0.3 blocks are skipped entirely, for example when a block sits right at the
        // lens.
        if (length < 0.3f) {
            return;
        }

        // The spotlight uses 70% of the configured opacity. An opacity of 1.0 gives (int) 178.5 =
        // 178.
        int alpha = Mth.clamp((int) (CLConfig.CLIENT.beamOpacity.get() * 255 * 0.7), 0, 255);
        VertexConsumer vc = buffer.getBuffer(CLRenderTypes.BEAM);

        RenderHelper.pushOriented(ms, facing, 0f);
        ms.translate(0f, SpotlightBlockEntity.LENS_OFFSET, 0f);
        ms.mulPose(Axis.ZP.rotationDegrees(90f));   // cone axis +X -> oriented +Y (the facing)
        // The cone starts at 0 because the pose already sits at the lens. Its far radius is 30% of
        // the length, so a 16-block beam ends 4.8 blocks wide on each side.
        BeamRenderer.cone(vc, ms.last(), 0f, length, length * 0.30f, 255, 240, 200, alpha); // warm white
        // Pops the pose pushed by pushOriented, discarding the lens translation and the 90° turn
        // with it.
        ms.popPose();
    }

    @Override
    public AABB getRenderBoundingBox(SpotlightBlockEntity be) {
        // The box grows to range + 1 so the beam is not culled when the block itself is off
        // screen. With beams off, it shrinks to a one-block margin.
        double r = CLConfig.CLIENT.beamsEnabled.get() ? CLConfig.spotlightRange() + 1 : 1;
        return new AABB(be.getBlockPos()).inflate(r);
    }
}
