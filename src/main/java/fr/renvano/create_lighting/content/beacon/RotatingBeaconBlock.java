/*
 * Kinetic beacon that turns about its FACING axis, is driven through the face opposite the lens,
 * and shows a configured glow while LIT. shouldBeLit combines three inputs. A redstone signal
 * forces it off. Otherwise it is on, unless the configuration requires rotation, in which case the
 * block entity's speed must be non-zero. The rule is applied on placement, on neighbour changes
 * and on a scheduled tick, and LIT is written only when it differs. When the block is replaced by
 * a different block, the server releases the light claims held for this position.
 */
package fr.renvano.create_lighting.content.beacon;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.light.LightClaims;
import fr.renvano.create_lighting.content.light.LightEmitter;
import fr.renvano.create_lighting.registry.CLBlockEntityTypes;
import fr.renvano.create_lighting.util.CLTooltips;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Rotating beacon. {@link #FACING} is the lens side; rotation is received through the back face.
 * Any redstone signal switches it off; with {@code beaconRequiresRotation} it also needs to turn.
 */
public class RotatingBeaconBlock extends DirectionalKineticBlock implements IBE<RotatingBeaconBlockEntity>, LightEmitter {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Fixed for each block instance, so each colour needs its own registered block.
     */
    private final BeaconColor color;

    public RotatingBeaconBlock(Properties properties, BeaconColor color) {
        super(properties);
        this.color = color;
    }

    public BeaconColor getColor() {
        return color;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent adds FACING; LIT is added on top, so placement and rendering can read both.
        super.createBlockStateDefinition(builder);
        builder.add(LIT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block is not in the level yet, so no block entity is found. When rotation is
        // required, a new beacon therefore starts unlit until the tick scheduled on a speed change
        // re-checks it.
        return super.getStateForPlacement(context)
                .setValue(LIT, shouldBeLit(context.getLevel(), context.getClickedPos()));
    }

    /** Rotation enters through the back face only. */
    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // For example, a beacon facing NORTH takes its shaft from SOUTH, and every other face, the
        // lens face included, refuses a connection.
        return face == state.getValue(FACING).getOpposite();
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The turning axis is the lens axis, so NORTH and SOUTH facings both turn about Z.
        return state.getValue(FACING).getAxis();
    }

    private boolean shouldBeLit(Level level, BlockPos pos) {
        // Redstone is checked first, so a powered beacon stays dark even while turning, whatever
        // the configuration says.
        if (level.hasNeighborSignal(pos)) {
            return false;
        }
        if (!CLConfig.beaconRequiresRotation()) {
            return true;
        }
        // A missing block entity counts as not turning. Any non-zero speed is enough, in either
        // direction (negative speeds included).
        RotatingBeaconBlockEntity be = getBlockEntity(level, pos);
        return be != null && be.getSpeed() != 0;
    }

    private void updateLit(BlockState state, Level level, BlockPos pos) {
        boolean lit = shouldBeLit(level, pos);
        // Writing only on a difference avoids sending an unchanged state to clients.
        if (state.getValue(LIT) != lit) {
            level.setBlock(pos, state.setValue(LIT, lit), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   BlockPos neighborPos, boolean movedByPiston) {
        if (!level.isClientSide) {
            updateLit(state, level, pos);
        }
    }

    /** Scheduled by {@link RotatingBeaconBlockEntity#onSpeedChanged} when the beacon needs rotation to shine. */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Scheduled ticks run on the server only, so no side check is needed here, unlike
        // neighborChanged.
        updateLit(state, level, pos);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // LIT toggles and wrench turns keep the same block, so they leave the claims in place;
        // only a change to a different block releases them.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel) {
            LightClaims.get(serverLevel).release(serverLevel, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.getValue(LIT) ? CLConfig.lightLevel(CLConfig.SERVER.beaconGlow, 5) : 0;
    }

    @Override
    public Class<RotatingBeaconBlockEntity> getBlockEntityClass() {
        return RotatingBeaconBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends RotatingBeaconBlockEntity> getBlockEntityType() {
        return CLBlockEntityTypes.ROTATING_BEACON.get();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        CLTooltips.add(tooltip, "rotating_beacon", 3);
    }
}
