/*
 * Street lamp built on FacingLightBlock, with a colour fixed for each block instance. Its light
 * comes from the streetLampLight setting, and its outline is a slim post looked up by facing.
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

/** Street lamp: a post with its lantern on top. */
public class StreetLampBlock extends FacingLightBlock {
    /**
     * A post 6 pixels square, centred, running the full 16 pixels of the block's height.
     */
    private static final Map<Direction, VoxelShape> SHAPES = CLShapes.directional(
        Block.box(5, 0, 5, 11, 16, 11));

    /**
     * Only stored and returned by getColor; neither the light nor the shape in this class depends
     * on it.
     */
    private final LampColor color;

    public StreetLampBlock(BlockBehaviour.Properties properties, LampColor color) {
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.streetLampLight, 15), "street_lamp", 2);
        this.color = color;
    }

    public LampColor getColor() {
        return color;
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        return SHAPES.get(state.getValue(FACING));
    }
}
