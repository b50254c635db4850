/*
 * Draws a lit warning beacon's lens glow and, when config allows, an orange halo disc that turns
 * to face the camera. Nothing is drawn when LIT is missing or false, or during the off part of a
 * blink cycle. The lens partial is oriented to the facing and lit at full brightness. The halo is
 * drawn by BeamRenderer.disc under a pose moved near the block centre and rotated by the camera
 * orientation. No state is kept between frames: the blink phase depends only on render time.
 */
package fr.renvano.create_lighting.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import fr.renvano.create_lighting.client.CLPartialModels;
import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.content.warning.WarningBeaconBlock;
import fr.renvano.create_lighting.content.warning.WarningBeaconBlockEntity;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Warning beacon: a fullbright, optionally blinking lens plus a flat camera-facing halo disc.
 */
public class WarningBeaconRenderer extends SafeBlockEntityRenderer<WarningBeaconBlockEntity> {

    /** Lens glow centre, in block fractions (6.5/16). */
    private static final float LENS_CENTER = 0.40625f;   // 6.5/16

    public WarningBeaconRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void renderSafe(WarningBeaconBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        if (!state.hasProperty(FacingLightBlock.LIT) || !state.getValue(FacingLightBlock.LIT)) {
            return;
        }
        // Optional blink: on for blinkPeriod*0.45, off otherwise.
        if (state.getValue(WarningBeaconBlock.BLINK)) {
            int period = CLConfig.CLIENT.warningBlinkPeriod.get();
            float t = AnimationTickHolder.getRenderTime(be.getLevel());
            // With a period of 20, the beacon shows while t % 20 is below 9 and hides from 9 up to
            // 20. A period of 0 makes the float remainder NaN, so the comparison is false and the
            // beacon stays on. The early return skips both the glow and the halo.
            if ((t % period) >= period * 0.45f) {
                return;
            }
        }

        Direction facing = state.getValue(FacingLightBlock.FACING);

        // Fullbright baked lens glow so the glass emits regardless of surrounding light.
        SuperByteBuffer glow = CachedBuffers.partial(CLPartialModels.WARNING_LENS_GLOW, state);
        // A spin of 0 applies only the face orientation, pivoted on the block centre.
        RenderHelper.orient(glow, facing, 0f);
        // Full-bright light replaces the world light passed in, so the glass looks the same in
        // darkness.
        glow.light(LightTexture.FULL_BRIGHT);
        glow.renderInto(ms, buffer.getBuffer(RenderType.cutoutMipped()));

        // Flat halo disc facing the player, offset from the block centre.
        if (CLConfig.CLIENT.beamsEnabled.get() && CLConfig.CLIENT.warningHalo.get()) {
            // For facing UP, the translation below is (0.5, 0.5 - 0.09375, 0.5) = (0.5, 0.40625,
            // 0.5), matching LENS_CENTER on that axis.
            float off = -3f / 32f; // 1.5px against the facing direction
            VertexConsumer vc = buffer.getBuffer(CLRenderTypes.BEAM);
            // The push keeps the offset and camera rotation from leaking into later rendering. It
            // is paired with the pop below.
            ms.pushPose();
            ms.translate(0.5 + facing.getStepX() * off, 0.5 + facing.getStepY() * off,
                    0.5 + facing.getStepZ() * off);
            // Billboard: orient local +Z (disc normal) toward the camera.
            ms.mulPose(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            // The halo uses 90% of the configured opacity. An opacity of 1.0 gives (int) 229.5 =
            // 229.
            int alpha = Mth.clamp((int) (CLConfig.CLIENT.beamOpacity.get() * 255 * 0.9), 0, 255);
            // A radius of 0.85 split into 12 segments gives 30° wedges. Each wedge emits 4
            // vertices, so the disc writes 48 vertices.
            BeamRenderer.disc(vc, ms.last(), 0.85f, 12, 255, 140, 20, alpha); // warm orange
            ms.popPose();
        }
    }

    @Override
    public AABB getRenderBoundingBox(WarningBeaconBlockEntity be) {
        // The halo reaches at most 0.85 from a point inside the block, which fits within the fixed
        // one-block margin, so this box ignores the beam config.
        return new AABB(be.getBlockPos()).inflate(1);
    }
}
