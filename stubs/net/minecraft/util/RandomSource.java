// Stand-in for Minecraft's RandomSource: the random source handed to block ticks.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource create() {
        return new RandomSource() {};
    }
}
