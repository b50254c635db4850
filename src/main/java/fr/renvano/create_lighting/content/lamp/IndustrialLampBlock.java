/*
 * Industrial lamp built on FacingLightBlock. It adds only a shape for each facing and a light
 * level that CLConfig.lightLevel reads from the industrialLampLight setting, with 15 as the second
 * argument.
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

/** Industrial lamp. */
public class IndustrialLampBlock extends FacingLightBlock {
    /**
     * A body 10 pixels square and 9 tall, resting on the bottom of the block. The map gives one
     * shape per direction, looked up by FACING.
     */
    private static final Map<Direction, VoxelShape> SHAPES = CLShapes.directional(
        Block.box(3, 0, 3, 13, 9, 13));

    public IndustrialLampBlock(BlockBehaviour.Properties properties) {
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.industrialLampLight, 15), "industrial_lamp", 2);
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        return SHAPES.get(state.getValue(FACING));
    }
}
