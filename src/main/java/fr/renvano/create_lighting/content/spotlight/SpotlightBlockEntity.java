package fr.renvano.create_lighting.content.spotlight;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.content.light.LightClaims;
import fr.renvano.create_lighting.util.BeamCaster;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side brain of the spotlight: raycasts its beam and asks the {@link LightClaims}
 * manager to light what it hits. The cast is re-run when requested ({@link #requestRefresh()})
 * or periodically so that newly placed or removed blocks in the beam are picked up.
 *
 * <p>Only a lit spotlight, with directional light enabled, claims any light.</p>
 */
public class SpotlightBlockEntity extends BlockEntity {
    /** Distance from the block centre to the emitter, along the facing axis. */
    public static final float LENS_OFFSET = 0.22500002F;

    private boolean dirty = true;
    private final int phase;

    /** Client-side beam state: cast time, or {@code Long.MIN_VALUE} if none. */
    public long clientCastTime = Long.MIN_VALUE;
    /** Client-side beam length, in blocks. */
    public float clientBeamLength;

    public SpotlightBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Spreads the periodic rechecks over time so spotlights do not all raycast on the same
        // tick. floorMod keeps the phase in 0..1023 even for negative hash codes.
        this.phase = Math.floorMod(pos.hashCode(), 1024);
    }

    /** Force a raycast on the next tick. */
    public void requestRefresh() {
        this.dirty = true;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SpotlightBlockEntity be) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        if (!be.dirty) {
            int period = CLConfig.spotlightRecheckTicks();
            // With a period of 40 and phase 5, this refreshes when the game time modulo 40 is 35.
            // The period must be positive, or the modulo throws.
            if ((serverLevel.getGameTime() + be.phase) % period != 0) return;
        }
        // Cleared before the cast, so a refresh requested during it triggers another one next
        // tick.
        be.dirty = false;
        be.refreshLight(serverLevel, state);
    }

    private void refreshLight(ServerLevel level, BlockState state) {
        // Unlit, or with directional light off, the empty map releases every claim this spotlight
        // holds.
        Map<BlockPos, Integer> wanted = Map.of();
        if (CLConfig.directionalLight()
                && state.hasProperty(FacingLightBlock.LIT)
                && state.getValue(FacingLightBlock.LIT)) {
            wanted = computePoints(level, state);
        }
        LightClaims.get(level).update(level, worldPosition, wanted);
    }

    /** Raycasts the beam; returns the points to light and their levels (empty for a miss). */
    private Map<BlockPos, Integer> computePoints(ServerLevel level, BlockState state) {
        Direction facing = state.getValue(FacingLightBlock.FACING);
        Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
        // Emit from the lamp's front face, not from inside the block.
        Vec3 from = Vec3.atCenterOf(worldPosition).add(dir.scale(LENS_OFFSET));

        BeamCaster.Hit hit = BeamCaster.cast(level, from, dir, CLConfig.spotlightRange());
        Map<BlockPos, Integer> out = new HashMap<>();
        // A beam that reaches full range without hitting anything, or has no free cell before the
        // hit, lights nothing.
        if (!hit.blocked() || hit.lastFree() == null) return out;

        double falloff = CLConfig.spotlightFalloff();
        int base = CLConfig.spotlightLight();
        // Example: a base of 15, a distance of 10 and a falloff of 0.5 give 15 - 5 = 10, clamped
        // to 1..15.
        out.put(hit.lastFree(), Mth.clamp(base - (int) Math.round(hit.distance() * falloff), 1, 15));

        if (CLConfig.spotlightCorridor()) {
            // Dimmer points every 4 blocks along the beam, only in air, down to level 1.
            final double step = 4.0D;
            // Stops 1.5 blocks short of the hit. For a distance of 13 this places points at 4 and
            // 8, but not at 12.
            for (double d = step; d < hit.distance() - 1.5; d += step) {
                BlockPos p = BlockPos.containing(from.add(dir.scale(d)));
                if (level.getBlockState(p).isAir()) {
                    // Six below the end point at the same distance, e.g. 15 - 2 - 6 = 7 at d = 4.
                    // Merging with max keeps the brighter value if a cell is already claimed.
                    out.merge(p, Mth.clamp(base - (int) Math.round(d * falloff) - 6, 1, 15), Math::max);
                }
            }
        }
        return out;
    }
}
