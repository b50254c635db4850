// Stand-in for Minecraft's Blocks: the vanilla blocks a lamp needs around it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().air().replaceable().noCollission());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    /** A full block that gives a redstone signal of 15 to every side. */
    public static final Block REDSTONE_BLOCK = new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected boolean isSignalSource(BlockState state) {
            return true;
        }

        @Override
        protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return 15;
        }
    };

    private Blocks() {}

    public static void bootstrap(Registry<Block> blocks, Registry<Item> items) {
        blocks.register(ResourceLocation.parse("air"), AIR);
        // Only stone and redstone_block get items here, while Minecraft also registers an air
        // item.
        for (String id : new String[] {"stone", "redstone_block"}) {
            Block block = blocks.register(ResourceLocation.parse(id), id.equals("stone") ? STONE : REDSTONE_BLOCK);
            items.register(ResourceLocation.parse(id), new BlockItem(block, new Item.Properties()));
        }
    }
}
