/*
 * A coloured pendant lamp whose outline comes from a static EnumMap filled once when the class
 * loads, with its own boxes for up and down and a shared box for the four horizontal facings. Its
 * light level comes from the config through the parent block.
 */
package fr.renvano.create_lighting.content.lamp;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.util.CLShapes;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Pendant lamp, with a shape for each value of the
 * {@link FacingLightBlock#FACING} property.
 */
public class PendantLampBlock extends FacingLightBlock {
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

    static {
        // Facing up, the 8 by 11 by 8 box rises from the floor face.
        SHAPES.put(Direction.UP, Block.box(4, 0, 4, 12, 11, 12));
        // Facing down, the same-sized box hangs from the top face, spanning y 5 to 16.
        SHAPES.put(Direction.DOWN, Block.box(4, 5, 4, 12, 16, 12));
        // Horizontal facings share one box, rotated per direction.
        SHAPES.putAll(CLShapes.horizontal(Block.box(4, 3, 3, 12, 11, 16)));
    }

    private final LampColor color;

    public PendantLampBlock(BlockBehaviour.Properties properties, LampColor color) {
        super(properties, () -> CLConfig.lightLevel(CLConfig.SERVER.pendantLampLight, 13), "pendant_lamp", 2);
        this.color = color;
    }

    public LampColor getColor() {
        return color;
    }

    @Override
    protected VoxelShape getFixtureShape(BlockState state) {
        // A pure lookup in the map built once in the static block.
        return SHAPES.get(state.getValue(FACING));
    }
}
