/*
 * Kinetic block entity for the light controller. After the parent handles a speed change, it asks
 * its LightControllerBlock to recompute the output at this position.
 */
package fr.renvano.create_lighting.content.controller;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** The light controller's kinetic side: a speed change updates the output. */
public class LightControllerBlockEntity extends KineticBlockEntity {

    public LightControllerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void onSpeedChanged(float previousSpeed) {
        super.onSpeedChanged(previousSpeed);
        // Skips a block entity that has no level yet, or one whose block is no longer a
        // LightControllerBlock.
        if (level != null && getBlockState().getBlock() instanceof LightControllerBlock controller) {
            controller.updateOutput(getBlockState(), level, worldPosition);
        }
    }
}
