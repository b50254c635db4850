/*
 * Base for mounted lights whose state holds the face they were placed against and a lit flag.
 * Placement takes the clicked face and asks LightingRules whether the spot is switched on. On the
 * server, neighborChanged re-runs that rule and writes LIT only when the answer changes.
 * getLightEmission turns LIT into the level from the supplier that the subclass passes in, and the
 * subclass also supplies the fixture shape for each state. The tooltip is built from the name and
 * line count given to the constructor.
 */
package fr.renvano.create_lighting.content.base;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import fr.renvano.create_lighting.util.CLTooltips;
import fr.renvano.create_lighting.util.LightingRules;

import java.util.List;
import java.util.function.IntSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A light fixture fixed to the face it was placed against. {@link #FACING} is that face (all six),
 * {@link #LIT} follows {@link LightingRules#isSwitchedOn}; while lit it emits its configured light level.
 */
public abstract class FacingLightBlock extends Block implements IWrenchable {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Called on each emission query rather than stored as a number, so the result follows the
     * configuration at the time of asking.
     */
    private final IntSupplier light;
    private final String tooltipName;
    private final int tooltipLines;

    protected FacingLightBlock(BlockBehaviour.Properties properties, IntSupplier light, String tooltipName,
                               int tooltipLines) {
        super(properties);
        this.light = light;
        this.tooltipName = tooltipName;
        this.tooltipLines = tooltipLines;
    }

    /** The shape of the fixture for the given state. */
    protected abstract VoxelShape getFixtureShape(BlockState state);

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Subclasses that override this must keep both properties, because placement, rotation and
        // emission call setValue or getValue on them, which fails for a property the state lacks.
        builder.add(FACING, LIT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking the top face of a block gives FACING UP. LIT is set at once, so a fixture
        // placed in a switched-off spot never starts lit.
        return defaultBlockState()
                .setValue(FACING, context.getClickedFace())
                .setValue(LIT, LightingRules.isSwitchedOn(context.getLevel(), context.getClickedPos()));
    }

    /** Re-applies the redstone rule whenever a neighbour changes. */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   BlockPos neighborPos, boolean movedByPiston) {
        // The server alone changes LIT; clients get the new state through the UPDATE_CLIENTS flag
        // below.
        if (level.isClientSide) {
            return;
        }
        boolean on = LightingRules.isSwitchedOn(level, pos);
        // Comparing first means an unrelated neighbour change writes nothing. UPDATE_CLIENTS sends
        // the state to clients without notifying neighbours.
        if (state.getValue(LIT) != on) {
            level.setBlock(pos, state.setValue(LIT, on), Block.UPDATE_CLIENTS);
        }
    }

    /** The configured level while lit; the level given in the block properties is only the fallback. */
    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // An unlit state gives 0 whatever the configuration says; a lit one gives the supplier's
        // current value.
        return state.getValue(LIT) ? light.getAsInt() : 0;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getFixtureShape(state);
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        // Rotation.rotate leaves UP and DOWN as they are, so a floor or ceiling fixture keeps its
        // facing when a structure is turned.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        CLTooltips.add(tooltip, tooltipName, tooltipLines);
    }
}
