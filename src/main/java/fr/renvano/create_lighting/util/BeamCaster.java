package fr.renvano.create_lighting.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Fixed-step ray march that probes for solid blocks up to a maximum range.
 */
public final class BeamCaster {
    /** March step length in blocks. */
    private static final double STEP = 0.25;

    private BeamCaster() {}

    /**
     * @param distance the distance where the beam stops (half a step back from the probe that hit).
     * @param lastFree the last air block passed before the hit (null if none was passed).
     * @param blocked true if a block stopped the beam, false if it reached {@code range}.
     */
    public record Hit(double distance, @Nullable BlockPos lastFree, boolean blocked) {
        @Nullable
        public BlockPos lastFree() {
            return lastFree;
        }
    }

    /**
     * Marches a ray from {@code from} along {@code dir} for up to {@code range} blocks, ignoring the
     * origin block.
     */
    public static Hit cast(BlockGetter level, Vec3 from, Vec3 dir, double range) {
        BlockPos origin = BlockPos.containing(from);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        BlockPos lastFree = null;

        // Probes sit at 0.25, 0.5, and so on up to range. A range below one step probes nothing
        // and returns an unblocked hit with no free block.
        for (double t = STEP; t <= range; t += STEP) {
            cursor.set(from.x + dir.x * t, from.y + dir.y * t, from.z + dir.z * t);
            if (cursor.equals(origin)) {
                continue;
            }

            BlockState state = level.getBlockState(cursor);
            if (state.isSolidRender(level, cursor)) {
                // Backs off half a step from the probe that hit, e.g. a hit at t = 1.0 reports
                // 0.875.
                return new Hit(Math.max(0, t - STEP / 2), lastFree, true);
            }
            // Only air counts, so other non-solid blocks pass the beam without becoming lastFree.
            if (state.isAir() && (lastFree == null || !lastFree.equals(cursor))) {
                // cursor is reused by every probe, so a copy is stored.
                lastFree = cursor.immutable();
            }
        }
        return new Hit(range, lastFree, false);
    }
}
