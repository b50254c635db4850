package fr.renvano.create_lighting.util;

import fr.renvano.create_lighting.config.CLConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * The single authority for "is this light lit?".
 *
 * <p>A redstone signal inverts the configured default: with lights on by default, no signal ⇒ lit and
 * signal ⇒ not lit; otherwise the reverse.
 */
public final class LightingRules {

    private LightingRules() {}

    /** The lit state a lamp at {@code pos} should have, from the direct-signal rule. */
    public static boolean isSwitchedOn(Level level, BlockPos pos) {
        boolean powered = level.hasNeighborSignal(pos);
        // Inequality acts as XOR: default on and unpowered gives true != false, so lit; powered
        // gives true != true, so unlit.
        return CLConfig.lightsOnByDefault() != powered;
    }
}
