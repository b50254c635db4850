/*
 * An uncoloured cage light: it passes its config-driven light level to the parent block and
 * chooses its outline from a table keyed by facing.
 */
package fr.renvano.create_lighting.content.lamp;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.util.CLShapes;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Industrial cage light. */
public class CageLightBlock extends FacingLightBlock {
    /**
     * One centred 6 by 7 by 6 pixel box on the y=0 face, expanded into a shape per direction.
     */
    private static final Map<Direction, VoxelShape> SHAPES = CLShapes.directional(
        Block.box(5, 0, 5, 11, 7, 11));

    public CageLightBlock(BlockBehaviour.Properties properties) {
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.cageLightLight, 12), "cage_light", 2);
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        return SHAPES.get(state.getValue(FACING));
    }
}
