// Stand-in for Ponder's IndexExclusionHelper: hides item variants from the Ponder index.
package net.createmod.ponder.api.registration;

import net.minecraft.world.level.block.Block;

public interface IndexExclusionHelper {
    IndexExclusionHelper excludeBlockVariants(Class<? extends Block> blockClazz, Block originalVariant);
}
