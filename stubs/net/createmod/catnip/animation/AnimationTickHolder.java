// Stand-in for Catnip's AnimationTickHolder: the render clock, a level's game time plus the partial tick.
package net.createmod.catnip.animation;

import net.minecraft.world.level.Level;

public class AnimationTickHolder {
    private static float partialTicks;

    /** The host's part: the fraction of a tick between the last tick and the frame drawn, 0 by default. */
    public static void setPartialTicks(float partialTicks) {
        AnimationTickHolder.partialTicks = partialTicks;
    }

    public static float getPartialTicks(Level level) {
        return partialTicks;
    }

    public static float getRenderTime(Level level) {
        return level.getGameTime() + getPartialTicks(level);
    }
}
