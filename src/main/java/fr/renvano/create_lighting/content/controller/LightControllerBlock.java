/*
 * Turns either the rotation speed of its block entity or the redstone reaching its sides into a
 * 0–15 level kept in POWER on the block state, and emits that level only toward the block in
 * front. updateOutput is the single path that writes POWER. The mode click, a new placement or
 * facing change, and every neighbour change all call it. It asks computeOutput for the level and
 * writes the state only when that level differs. All of this runs on the server alone; the client
 * sees the result through the synced block state.
 */
package fr.renvano.create_lighting.content.controller;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.registry.CLBlockEntityTypes;
import fr.renvano.create_lighting.util.CLTooltips;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Light controller. Rotation enters at the back; the signal, {@link #POWER}, leaves through the front
 * ({@link #FACING}). Redstone input is read on every other side. An empty-hand click cycles {@link #MODE}.
 */
public class LightControllerBlock extends DirectionalKineticBlock implements IBE<LightControllerBlockEntity> {
    /**
     * Cycled by the empty-hand click; state.cycle steps to the next constant of ControllerMode and
     * wraps after the last, so the enum order is the click order.
     */
    public static final EnumProperty<ControllerMode> MODE = EnumProperty.create("mode", ControllerMode.class);
    /**
     * The level the controller emits, 0–15, cached in the state so getSignal can answer without
     * recomputing.
     */
    public static final IntegerProperty POWER = BlockStateProperties.POWER;

    public LightControllerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(MODE, POWER);
    }

    /** Rotation enters through the back face only. */
    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face == state.getValue(FACING).getOpposite();
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // Front and back share one axis, so the shaft entering at the back turns about the facing
        // axis.
        return state.getValue(FACING).getAxis();
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                            BlockHitResult hit) {
        // Holding anything passes the click on, so an item in hand is used normally instead of
        // changing the mode.
        if (!player.getMainHandItem().isEmpty()) {
            return InteractionResult.PASS;
        }
        // The new state is stored before updateOutput because computeOutput reads the mode from
        // the state it is given; passing next also makes the POWER comparison start from the
        // stored value.
        if (!level.isClientSide) {
            BlockState next = state.cycle(MODE);
            level.setBlock(pos, next, Block.UPDATE_ALL);
            updateOutput(next, level, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // setBlock from updateOutput calls onPlace again with this same block, so mode or power
        // changes alone are skipped here. Only a fresh placement, or a facing change that moves
        // the front and so the input sides, recomputes.
        if (!oldState.is(this) || oldState.getValue(FACING) != state.getValue(FACING)) {
            updateOutput(state, level, pos);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   BlockPos neighborPos, boolean movedByPiston) {
        // Any neighbour change may alter the redstone input, so the output is recomputed each
        // time; the equality check in updateOutput keeps this cheap when nothing moved.
        updateOutput(state, level, pos);
    }

    /** Sets {@link #POWER} from the mode and its source, updating the neighbours when it changes. */
    public void updateOutput(BlockState state, Level level, BlockPos pos) {
        if (level.isClientSide) {
            return;
        }
        int power = computeOutput(state, level, pos);
        // Writing only on a real change avoids a state update, and the neighbour updates it would
        // send, each time a neighbour merely notifies the controller.
        if (state.getValue(POWER) != power) {
            level.setBlock(pos, state.setValue(POWER, power), Block.UPDATE_ALL);
        }
    }

    private int computeOutput(BlockState state, Level level, BlockPos pos) {
        ControllerMode mode = state.getValue(MODE);
        if (mode.usesRotation()) {
            // A missing block entity counts as standing still; the absolute value makes both
            // turning directions count alike.
            LightControllerBlockEntity be = getBlockEntity(level, pos);
            float speed = be == null ? 0 : Math.abs(be.getSpeed());
            if (mode == ControllerMode.ROTATION) {
                // ROTATION is all or nothing: any turning gives the full 15.
                return speed > 0 ? 15 : 0;
            }
            // SPEED scales linearly up to the configured maximum and rounds up, so any nonzero
            // speed gives at least 1. With a maximum of 256 rpm, 16 rpm gives ceil(0.9375) = 1,
            // 128 rpm gives ceil(7.5) = 8, and anything at or above 256 is capped at 15.
            return Math.min(15, (int) Math.ceil(15 * speed / CLConfig.controllerMaxRpm()));
        }
        Direction front = state.getValue(FACING);
        // The strongest signal on the five sides other than the front wins; the back face, where
        // the shaft enters, also counts.
        int input = 0;
        for (Direction side : Direction.values()) {
            if (side != front) {
                input = Math.max(input, level.getSignal(pos.relative(side), side));
            }
        }
        // INVERT maps 0 to 15 and 15 to 0; every other non-rotation mode passes the input through
        // unchanged.
        return mode == ControllerMode.INVERT ? 15 - input : input;
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        // Always a source, so neighbours keep querying getSignal even while POWER is 0.
        return true;
    }

    /** Only the block in front of the controller receives its signal. */
    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The direction argument points from the reading block back toward this one, so the
        // opposite of FACING matches the block at the front.
        return direction == state.getValue(FACING).getOpposite() ? state.getValue(POWER) : 0;
    }

    @Override
    public Class<LightControllerBlockEntity> getBlockEntityClass() {
        return LightControllerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends LightControllerBlockEntity> getBlockEntityType() {
        return CLBlockEntityTypes.LIGHT_CONTROLLER.get();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        CLTooltips.add(tooltip, "light_controller", 3);
    }
}
