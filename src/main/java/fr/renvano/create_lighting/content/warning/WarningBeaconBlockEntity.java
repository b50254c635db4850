package fr.renvano.create_lighting.content.warning;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** The warning beacon's block entity holds no data of its own. */
public class WarningBeaconBlockEntity extends BlockEntity {
    /**
     * Holds no state, so nothing is saved or loaded beyond the base block entity data.
     */
    public WarningBeaconBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
