package fr.renvano.create_lighting.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import fr.renvano.create_lighting.client.CLPartialModels;
import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlock;
import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlockEntity;
import fr.renvano.create_lighting.util.BeamCaster;
import fr.renvano.create_lighting.util.SpinMath;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Rotating beacon: renders the kinetic shaft, the spinning body and lens, and, when lit, one cone beam
 * per configured blade, spread evenly around the spin axis.
 */
public class RotatingBeaconRenderer extends SafeBlockEntityRenderer<RotatingBeaconBlockEntity> {

    /** Distance from the beam origin at which each cone starts. */
    private static final float BEAM_START = 0.22f;

    public RotatingBeaconRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void renderSafe(RotatingBeaconBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        // The colour comes from the block, so states of any other block are skipped.
        if (!(state.getBlock() instanceof RotatingBeaconBlock beacon)) {
            return;
        }
        Direction facing = state.getValue(RotatingBeaconBlock.FACING);
        boolean lit = state.getValue(RotatingBeaconBlock.LIT);
        BeaconColor color = beacon.getColor();

        VertexConsumer solid = buffer.getBuffer(RenderType.cutoutMipped());

        // --- Rotating shaft driven by the kinetic network ---
        SuperByteBuffer shaft = CachedBuffers.partial(CLPartialModels.BEACON_SHAFT, state);
        // Multiplying by the axis step flips the angle for negative facings. This keeps the shaft
        // turning in step with the kinetic angle about the world axis after orientation.
        float shaftAngle = KineticBlockEntityRenderer.getAngleForBe(be, be.getBlockPos(), facing.getAxis())
                * facing.getAxisDirection().getStep();
        RenderHelper.orient(shaft, facing, shaftAngle);
        shaft.light(light);
        shaft.renderInto(ms, solid);

        // --- Spinning body + lens, from the spin anchor or the locally accumulated angle ---
        float theta = spinDegrees(be, be.getLevel());
        // The same spin feeds the body, the lens and the beams, so all three stay aligned.
        float spin = SpinMath.localSpinRadians(facing, theta);

        SuperByteBuffer body = CachedBuffers.partial(CLPartialModels.BEACON_SPINNER_BODY, state);
        RenderHelper.orient(body, facing, spin);
        body.light(light);
        body.renderInto(ms, solid);

        SuperByteBuffer lens = CachedBuffers.partial(CLPartialModels.BEACON_SPINNER_LENS, state);
        RenderHelper.orient(lens, facing, spin);
        // When lit, the lens is fullbright in the beacon colour. When unlit, it takes world light
        // and a dimmed colour.
        if (lit) {
            lens.light(LightTexture.FULL_BRIGHT);
            lens.color(color.rgb());
        } else {
            lens.light(light);
            lens.color(dim(color));
        }
        lens.renderInto(ms, solid);

        // --- Light beams: one cone per blade ---
        if (lit && CLConfig.CLIENT.beamsEnabled.get()) {
            renderBeams(be, ms, buffer, facing, color, spin);
        }
    }

    private static void renderBeams(RotatingBeaconBlockEntity be, PoseStack ms, MultiBufferSource buffer,
                                    Direction facing, BeaconColor color, float spin) {
        int blades = CLConfig.beaconBlades(); // number of beams spread around the axis
        double range = CLConfig.beaconRange();
        boolean collide = CLConfig.CLIENT.beamCollision.get();
        // Converts configured opacity to 0–255, e.g. 0.6 → 153. Values outside 0–1 are clamped.
        int alpha = Mth.clamp((int) (CLConfig.CLIENT.beamOpacity.get() * 255), 0, 255);

        Level level = be.getLevel();
        // This world-space origin must match the pose translation below. Both use LENS_OFFSET, so
        // raycast and drawn beam start at the same point.
        Vec3 origin = Vec3.atCenterOf(be.getBlockPos()).add(
                facing.getStepX() * RotatingBeaconBlockEntity.LENS_OFFSET,
                facing.getStepY() * RotatingBeaconBlockEntity.LENS_OFFSET,
                facing.getStepZ() * RotatingBeaconBlockEntity.LENS_OFFSET);

        VertexConsumer vc = buffer.getBuffer(CLRenderTypes.BEAM);

        RenderHelper.pushOriented(ms, facing, spin);
        ms.translate(0f, RotatingBeaconBlockEntity.LENS_OFFSET, 0f);    // 1px out from the centre along the facing axis

        // With 0 blades nothing is drawn. Collision is raycast per blade, every frame.
        for (int i = 0; i < blades; i++) {
            double beamLen = range;
            if (collide && level != null) {
                // The direction must follow the same blade angles as the rotation below, or beams
                // stop at the wrong obstacles.
                Vec3 dir = SpinMath.bladeDirection(facing, spin, i, blades);
                beamLen = BeamCaster.cast(level, origin, dir, range).distance();
            }
            // For example, range 16 gives 15.78. A hit under 0.37 blocks from the lens leaves less
            // than 0.15, and that blade is skipped.
            float length = (float) beamLen - BEAM_START;
            if (length < 0.15f) {
                continue; // obstacle right at the lens
            }
            // Width scales with length: 15.78 long gives a 3.156 half width.
            float halfWidth = length * 0.20f;
            ms.pushPose();
            // Blade i sits i/blades of a turn about the spin axis, e.g. 4 blades at 0°, 90°, 180°
            // and 270°. Cones extend along local +X, perpendicular to that axis.
            ms.mulPose(Axis.YP.rotation(Mth.TWO_PI * i / blades));
            BeamRenderer.cone(vc, ms.last(), BEAM_START, length, halfWidth,
                    color.red(), color.green(), color.blue(), alpha);
            ms.popPose();
        }
        ms.popPose();
    }

    /**
     * Effective spinner angle in degrees:
     * (1) with a spin anchor, derived from the anchor and the current game time plus partial ticks,
     * (2) otherwise accumulated each frame from the effective RPM and the elapsed render time.
     */
    private static float spinDegrees(RotatingBeaconBlockEntity be, Level level) {
        // The anchored angle depends only on the anchor fields and time, so no per-frame state is
        // read or written.
        if (be.hasSpinAnchor()) {
            double time = level.getGameTime() + AnimationTickHolder.getPartialTicks(level);
            return SpinMath.angleAt(be.spinAnchorDeg, be.spinAnchorRpm, be.spinAnchorTick, time);
        }
        // Accumulate from the render time elapsed since the previous frame.
        float renderTime = AnimationTickHolder.getRenderTime(level);
        // A NaN last time means no previous frame was recorded.
        float last = be.clientLastRenderTime;
        be.clientLastRenderTime = renderTime;
        float dt = renderTime - last;
        // A gap over 20 render-time units, or time running backwards, freezes the spin for that
        // frame instead of jumping.
        if (Float.isNaN(last) || dt < 0f || dt > 20f) {
            dt = 0f; // no previous frame, or a non-monotonic / large jump
        }
        float rpm = SpinMath.effectiveRpm(be.getSpeed());
        // The remainder keeps the angle bounded. With negative RPM it stays in (−360, 0], since
        // Java's % keeps the sign.
        be.clientSpinAngle = (be.clientSpinAngle + rpm * SpinMath.DEG_PER_TICK_PER_RPM * dt) % 360f;
        return be.clientSpinAngle;
    }

    /**
     * Each channel is scaled to 35%, e.g. 200 → 70. The result is packed as 0xRRGGBB with no
     * alpha.
     */
    private static int dim(BeaconColor color) {
        int r = (int) (color.red() * 0.35f);
        int g = (int) (color.green() * 0.35f);
        int b = (int) (color.blue() * 0.35f);
        return (r << 16) | (g << 8) | b;
    }

    @Override
    public AABB getRenderBoundingBox(RotatingBeaconBlockEntity be) {
        // The box grows by range + 1 so beams stay visible while the block itself is off-screen.
        double r = CLConfig.CLIENT.beamsEnabled.get() ? CLConfig.beaconRange() + 1 : 1;
        return new AABB(be.getBlockPos()).inflate(r);
    }
}
