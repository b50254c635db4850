// Stand-in for Create's IWrenchable: a block that Create's wrench turns about the clicked face.
package com.simibubi.create.content.equipment.wrench;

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

    /** A quarter turn of {@code FACING} about the axis of the clicked face. */
    default BlockState getRotatedBlockState(BlockState state, Direction targetedFace) {
        if (!state.hasProperty(BlockStateProperties.FACING)) return state;
        return state.setValue(BlockStateProperties.FACING,
                state.getValue(BlockStateProperties.FACING).getClockWise(targetedFace.getAxis()));
    }
}
