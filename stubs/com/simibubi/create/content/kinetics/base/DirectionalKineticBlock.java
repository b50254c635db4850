// Stand-in for Create's DirectionalKineticBlock: a kinetic block facing any of the six directions; its shafts
// and rotation axis are left to each block (IRotate).
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalKineticBlock extends Block implements IRotate {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    public DirectionalKineticBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
        super.createBlockStateDefinition(builder);
    }

    /** Faces the player; sneaking, away from the player. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Unlike Create, which first matches a neighbouring shaft, this stub places by look
        // direction only.
        Player player = context.getPlayer();
        boolean sneaking = player != null && player.isShiftKeyDown();
        return defaultBlockState().setValue(FACING, sneaking
                ? context.getNearestLookingDirection()
                : context.getNearestLookingDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }
}
