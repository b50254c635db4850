/*
 * Adds a blink/steady flag to a facing light fixture and picks its outline from a per-facing shape
 * map. Right-clicking with an empty main hand flips the flag on the server, plays a click and
 * shows an action-bar message. The block also creates a data-less block entity.
 */
package fr.renvano.create_lighting.content.warning;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.registry.CLBlockEntityTypes;
import fr.renvano.create_lighting.util.CLShapes;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Warning beacon light fixture. Right-click with an empty main hand toggles between
 * blinking and steady mode.
 */
public class WarningBeaconBlock extends FacingLightBlock implements EntityBlock {
    /** When true the beacon blinks; otherwise it stays steady. */
    public static final BooleanProperty BLINK = BooleanProperty.create("blink");

    /**
     * Built once when the class loads and looked up by the state's facing in getFixtureShape.
     */
    private static final Map<Direction, VoxelShape> SHAPES = CLShapes.directional(
            Block.box(4, 0, 4, 12, 10, 12));

    public WarningBeaconBlock(BlockBehaviour.Properties properties) {
        // The light level is passed as a supplier, so the config value is read whenever it is
        // called rather than fixed at construction.
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.warningBeaconLight, 9), "warning_beacon", 3);
        // New beacons start out blinking.
        registerDefaultState(defaultBlockState().setValue(BLINK, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties must be registered first; without adding BLINK here, setting it
        // in the constructor would throw.
        super.createBlockStateDefinition(builder);
        builder.add(BLINK);
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // With an item in the main hand, PASS leaves the interaction to the item.
        if (!player.getMainHandItem().isEmpty()) return InteractionResult.PASS;
        // Only the server changes the state; the client still reports success so the hand swings.
        if (!level.isClientSide) {
            BlockState next = state.cycle(BLINK);
            level.setBlock(pos, next, Block.UPDATE_ALL);
            // A null player sends the sound to everyone nearby; the pitch is 0.7 when switching to
            // blinking and 0.55 when switching to steady.
            level.playSound(null, pos, SoundEvents.COMPARATOR_CLICK, SoundSource.BLOCKS, 0.4F, next.getValue(BLINK) ? 0.7F : 0.55F);
            // The true argument puts the message in the action bar rather than in chat.
            player.displayClientMessage(Component.translatable(next.getValue(BLINK)
                    ? "create_lighting.warning_beacon.blinking"
                    : "create_lighting.warning_beacon.steady"), true);
        }
        // This gives SUCCESS on the client and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WarningBeaconBlockEntity(CLBlockEntityTypes.WARNING_BEACON.get(), pos, state);
    }
}
