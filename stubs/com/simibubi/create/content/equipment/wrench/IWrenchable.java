// Stand-in for Create's IWrenchable: a block that Create's wrench turns about the clicked face.
package com.simibubi.create.content.equipment.wrench;

import com.simibubi.create.content.kinetics.base.DirectionalAxisKineticBlock;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public interface IWrenchable {

    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        BlockState rotated = getRotatedBlockState(state, context.getClickedFace());
        context.getLevel().setBlock(context.getClickedPos(), rotated, Block.UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }

    /**
     * A quarter turn of {@code FACING} about the axis of the clicked face; about the facing's own axis, a block
     * with {@code AXIS_ALONG_FIRST_COORDINATE} turns its long axis.
     */
    default BlockState getRotatedBlockState(BlockState state, Direction targetedFace) {
        if (!state.hasProperty(BlockStateProperties.FACING)) return state;
        Direction facing = state.getValue(BlockStateProperties.FACING);
        if (facing.getAxis() == targetedFace.getAxis()) {
            return state.hasProperty(DirectionalAxisKineticBlock.AXIS_ALONG_FIRST_COORDINATE)
                    ? state.cycle(DirectionalAxisKineticBlock.AXIS_ALONG_FIRST_COORDINATE) : state;
        }
        return state.setValue(BlockStateProperties.FACING, facing.getClockWise(targetedFace.getAxis()));
    }
}
