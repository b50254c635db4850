// Stand-in for Ponder's Selection: a set of block positions of a scene.
package net.createmod.ponder.api.scene;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;

public interface Selection extends Predicate<BlockPos> {
}
