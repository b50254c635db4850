/*
 * A coloured neon tube block that adds a boolean state choosing which of two per-facing shape
 * tables gives its long axis. The state is set when the block is placed, flipped by a quarter-turn
 * structure rotation of a floor or ceiling tube, and cycled by an empty-handed click. The parent
 * block supplies the facing and the light level.
 */
package fr.renvano.create_lighting.content.lamp;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.util.CLShapes;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Neon tube. A second state ({@code rotated}) turns the tube a quarter turn
 * about its facing; an empty-handed click cycles it in place.
 */
public class NeonTubeBlock extends FacingLightBlock {
    /** When set, the tube's long axis uses the {@link #ALONG_Z} shapes instead of {@link #ALONG_X}. */
    public static final BooleanProperty ROTATED = BooleanProperty.create("rotated");

    /**
     * The tube runs 15 pixels along x and is 7 wide and 5 tall; ALONG_Z is the same box with x and
     * z swapped.
     */
    private static final Map<Direction, VoxelShape> ALONG_X = CLShapes.directionalAsBlockstate(
        Block.box(0.5, 0, 4.5, 15.5, 5, 11.5));
    private static final Map<Direction, VoxelShape> ALONG_Z = CLShapes.directionalAsBlockstate(
        Block.box(4.5, 0, 0.5, 11.5, 5, 15.5));

    private final LampColor color;

    public NeonTubeBlock(BlockBehaviour.Properties properties, LampColor color) {
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.neonTubeLight, 13), "neon_tube", 3);
        this.color = color;
        // This runs after super so that ROTATED is already in the state definition; false means
        // ALONG_X.
        registerDefaultState(defaultBlockState().setValue(ROTATED, false));
    }

    public LampColor getColor() {
        return color;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Without this registration, every setValue or cycle on ROTATED would throw, because the
        // property would not exist on the state.
        builder.add(ROTATED);
    }

    /**
     * On the floor or ceiling the tube follows the player's horizontal facing;
     * on a wall it is rotated only when placed while sneaking.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        Direction face = context.getClickedFace();
        boolean rotated;
        if (face.getAxis().isVertical()) {
            // For example, a player facing north (Z axis) sets rotated true, so the ALONG_Z shapes
            // are used; a player facing east or west leaves it false.
            rotated = context.getHorizontalDirection().getAxis() != Direction.Axis.X;
        } else {
            // A placement with no player, or a player who is not sneaking, leaves the tube along
            // x.
            rotated = context.getPlayer() != null && context.getPlayer().isShiftKeyDown();
        }
        return state.setValue(ROTATED, rotated);
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        Map<Direction, VoxelShape> table = state.getValue(ROTATED) ? ALONG_Z : ALONG_X;
        return table.get(state.getValue(FACING));
    }

    /** A quarter turn of a floor or ceiling tube also swaps its long axis. */
    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        // Rotation ordinals 1 and 3 are the two quarter turns. The facing comes from the state
        // before rotating, and != acts as XOR: false on a floor turned CLOCKWISE_90 becomes true,
        // and a 180 turn keeps it.
        boolean quarterTurn = rotation.ordinal() % 2 == 1 && state.getValue(FACING).getAxis().isVertical();
        return super.rotate(state, rotation).setValue(ROTATED, state.getValue(ROTATED) != quarterTurn);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                            Player player, BlockHitResult hit) {
        // Returning PASS lets a held item take its own interaction.
        if (!player.getMainHandItem().isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            level.setBlock(pos, state.cycle(ROTATED), Block.UPDATE_ALL);
            // The state change and sound happen only on the server; the null player makes the
            // click audible to everyone nearby, the clicker too.
            level.playSound(null, pos, SoundEvents.COMPARATOR_CLICK, SoundSource.BLOCKS, 0.4F, 0.75F);
        }
        // This gives success on the client and consume on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
