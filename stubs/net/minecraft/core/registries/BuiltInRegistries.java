// Stand-in for Minecraft's BuiltInRegistries: the game's registries, filled at start.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Keeps only four registries, with REGISTRY a plain map, and bootstraps blocks and items when the
 * class loads.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();
    public static final Map<ResourceKey<?>, Registry<?>> REGISTRY = Map.of(Registries.BLOCK, BLOCK,
            Registries.ITEM, ITEM, Registries.BLOCK_ENTITY_TYPE, BLOCK_ENTITY_TYPE,
            Registries.CREATIVE_MODE_TAB, CREATIVE_MODE_TAB);

    static {
        Blocks.bootstrap(BLOCK, ITEM);
    }

    private BuiltInRegistries() {}
}
