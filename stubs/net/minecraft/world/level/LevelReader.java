// Stand-in for Minecraft's LevelReader: read access to a level, here only what BlockGetter has.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
