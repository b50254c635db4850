package fr.renvano.create_lighting.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.renvano.create_lighting.util.SpinMath;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.core.Direction;

import org.joml.Quaternionf;

/**
 * Shared render-transform helpers so every beacon/spotlight/warning renderer orients identically.
 *
 * <p>The axis mapping itself lives in {@link SpinMath#orientation}; this class only adds the
 * {@link SuperByteBuffer} / {@link PoseStack} application sugar on top.
 */
public final class RenderHelper {
    private RenderHelper() {
    }

    /** Face orientation (delegates to {@link SpinMath}). */
    public static Quaternionf orientation(Direction facing) {
        return SpinMath.orientation(facing);
    }

    /**
     * Orient a baked partial model for the given face and apply a local spin about the new local +Y
     * after orientation. Pivots around the block centre.
     */
    public static void orient(SuperByteBuffer buffer, Direction facing, float spinRadians) {
        // Everything between center and uncenter pivots on the block centre. Orientation comes
        // before the spin, so the spin turns about the facing axis rather than world +Y.
        buffer.center();
        buffer.rotate(orientation(facing));
        if (spinRadians != 0f) {
            buffer.rotateY(spinRadians);
        }
        buffer.uncenter();
    }

    /**
     * Push a pose oriented for the face and the given local spin, translated to block centre. The caller
     * pairs this with {@link PoseStack#popPose()}.
     */
    public static void pushOriented(PoseStack ms, Direction facing, float spinRadians) {
        // Unlike orient, the centre translation is never undone. Callers draw relative to the
        // block centre and must pop the pose themselves.
        ms.pushPose();
        ms.translate(0.5, 0.5, 0.5);
        ms.mulPose(orientation(facing));
        if (spinRadians != 0f) {
            ms.mulPose(Axis.YP.rotation(spinRadians));
        }
    }
}
