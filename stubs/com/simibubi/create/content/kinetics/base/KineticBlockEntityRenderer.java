// Stand-in for Create's KineticBlockEntityRenderer: turns a part with the kinetic network.
package com.simibubi.create.content.kinetics.base;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Quaternionf;

public class KineticBlockEntityRenderer {
    /** The angle, in radians, reached by a part turning at the block entity's speed (RPM) at the render time. */
    public static float getAngleForBe(KineticBlockEntity be, BlockPos pos, Direction.Axis axis) {
        float degrees = AnimationTickHolder.getRenderTime(be.getLevel()) * be.getSpeed() * 0.3f;
        return degrees % 360 * Mth.DEG_TO_RAD;
    }

    /** Lights the buffer and turns it about the block's rotation axis ({@link IRotate}), else Y. */
    public static SuperByteBuffer standardKineticRotationTransform(SuperByteBuffer buffer, KineticBlockEntity be,
                                                                   int light) {
        BlockState state = be.getBlockState();
        Direction.Axis axis = state.getBlock() instanceof IRotate rotate
                ? rotate.getRotationAxis(state) : Direction.Axis.Y;
        float angle = getAngleForBe(be, be.getBlockPos(), axis);
        Quaternionf turn = new Quaternionf().rotationAxis(angle, axis == Direction.Axis.X ? 1 : 0,
                axis == Direction.Axis.Y ? 1 : 0, axis == Direction.Axis.Z ? 1 : 0);
        return buffer.light(light).center().rotate(turn).uncenter();
    }
}
