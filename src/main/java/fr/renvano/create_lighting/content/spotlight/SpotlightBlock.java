/*
 * Spotlight fixture built on FacingLightBlock that also owns a SpotlightBlockEntity and is a
 * LightEmitter. Placements and state changes at this position ask the block entity to refresh. A
 * server-side ticker runs SpotlightBlockEntity.serverTick. Replacing the block with a different
 * one releases the light claims held for this position. While lit, the block itself emits only the
 * spotlightGlow level through the parent.
 */
package fr.renvano.create_lighting.content.spotlight;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.content.light.LightClaims;
import fr.renvano.create_lighting.content.light.LightEmitter;
import fr.renvano.create_lighting.registry.CLBlockEntityTypes;
import fr.renvano.create_lighting.util.CLShapes;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Spotlight. Its own glow is faint: {@link SpotlightBlockEntity} lights where the beam lands.
 */
public class SpotlightBlock extends FacingLightBlock implements EntityBlock, LightEmitter {
    private static final Map<Direction, VoxelShape> SHAPES = CLShapes.directional(
            Block.box(4, 0, 4, 12, 10, 12));

    public SpotlightBlock(BlockBehaviour.Properties properties) {
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.spotlightGlow, 4), "spotlight", 3);
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        return SHAPES.get(state.getValue(FACING));
    }

    /** Switched or re-aimed: the beam is cast again on the next tick. */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Fires for state changes at this position too, such as LIT or FACING. If no
        // SpotlightBlockEntity is found, nothing is requested.
        if (level.getBlockEntity(pos) instanceof SpotlightBlockEntity be) {
            be.requestRefresh();
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Same rule as the beacon: only a change to a different block, on the server, releases the
        // claims; LIT or FACING changes keep them.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel) {
            LightClaims.get(serverLevel).release(serverLevel, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SpotlightBlockEntity(CLBlockEntityTypes.SPOTLIGHT.get(), pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                         BlockEntityType<T> type) {
        // No ticker on the client and none for another type; the cast below relies on this type
        // check.
        if (level.isClientSide || type != CLBlockEntityTypes.SPOTLIGHT.get()) {
            return null;
        }
        return (l, pos, s, be) -> SpotlightBlockEntity.serverTick(l, pos, s, (SpotlightBlockEntity) be);
    }
}
