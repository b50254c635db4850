/*
 * A coloured walkway light whose long axis is stored in a boolean shared with Create. The axis is
 * set at placement from the player's facing or from sneaking, it picks one of two per-facing shape
 * tables, and a quarter-turn structure rotation of a floor or ceiling light swaps it. The light
 * level comes from the config through the parent block.
 */
package fr.renvano.create_lighting.content.lamp;

import com.simibubi.create.content.kinetics.base.DirectionalAxisKineticBlock;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.util.CLShapes;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Walkway light. Its long axis is stored in {@link #AXIS_ALONG_FIRST}, the
 * property Create's directional axis blocks use.
 */
public class WalkwayLightBlock extends FacingLightBlock {
    /**
     * Reusing Create's property object puts the same key and values in this block's state.
     */
    public static final BooleanProperty AXIS_ALONG_FIRST = DirectionalAxisKineticBlock.AXIS_ALONG_FIRST_COORDINATE;

    /**
     * The light is a 12 by 4 pixel strip, 1.5 pixels tall, running along x; ALONG_Z swaps x and z.
     */
    private static final Map<Direction, VoxelShape> ALONG_X = CLShapes.directionalAsBlockstate(
        Block.box(2, 0, 6, 14, 1.5, 10));
    private static final Map<Direction, VoxelShape> ALONG_Z = CLShapes.directionalAsBlockstate(
        Block.box(6, 0, 2, 10, 1.5, 14));

    private final LampColor color;

    public WalkwayLightBlock(BlockBehaviour.Properties properties, LampColor color) {
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.walkwayLightLight, 10), "walkway_light", 3);
        this.color = color;
        // Set after super, once the property is registered; true selects the ALONG_X shapes.
        registerDefaultState(defaultBlockState().setValue(AXIS_ALONG_FIRST, true));
    }

    public LampColor getColor() {
        return color;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Without this registration, setValue and cycle on AXIS_ALONG_FIRST would throw.
        builder.add(AXIS_ALONG_FIRST);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        Direction face = context.getClickedFace();
        boolean alongFirst;
        if (face.getAxis().isVertical()) {
            // On the ceiling or floor the lamp follows the player's horizontal facing.
            alongFirst = context.getHorizontalDirection().getAxis() == Direction.Axis.X;
        } else {
            // On a wall it runs along the first axis unless placed while sneaking.
            alongFirst = context.getPlayer() == null || !context.getPlayer().isShiftKeyDown();
        }
        // The flag is the reverse of the neon tube's rotated flag: facing east on the floor gives
        // true here, while a sneaking player on a wall gives false.
        return state.setValue(AXIS_ALONG_FIRST, alongFirst);
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        Map<Direction, VoxelShape> table = state.getValue(AXIS_ALONG_FIRST) ? ALONG_X : ALONG_Z;
        return table.get(state.getValue(FACING));
    }

    /**
     * A quarter turn of a floor or ceiling light also swaps its long axis.
     */
    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        BlockState rotated = super.rotate(state, rotation);
        // Ordinals 1 and 3 are quarter turns, and the facing is read from the state before
        // rotating; a floor light along x turned CLOCKWISE_90 ends up along z.
        if (rotation.ordinal() % 2 == 1 && state.getValue(FACING).getAxis().isVertical()) {
            rotated = rotated.cycle(AXIS_ALONG_FIRST);
        }
        return rotated;
    }
}
