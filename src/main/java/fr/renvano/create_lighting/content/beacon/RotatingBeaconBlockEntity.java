package fr.renvano.create_lighting.content.beacon;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import fr.renvano.create_lighting.config.BeaconLightMode;
import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.light.LightClaims;
import fr.renvano.create_lighting.util.BeamCaster;
import fr.renvano.create_lighting.util.SpinMath;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class RotatingBeaconBlockEntity extends KineticBlockEntity {
    /** Lens plane offset from the block centre, along the facing. */
    public static final float LENS_OFFSET = 0.0625F;

    /**
     * The authoritative spin: the rotor's angle at an anchor tick, and the
     * speed since then. Synced to clients; the live angle is never stored.
     */
    public float spinAnchorDeg;
    public long spinAnchorTick;
    public float spinAnchorRpm;
    private boolean spinAnchorKnown;

    /** Purely visual; each client integrates the speeds locally. */
    public float clientSpinAngle;
    public float clientLastRenderTime = Float.NaN;

    /** True until the first tick: claims saved with the world may still be held. */
    private boolean lightActive = true;
    /**
     * Integer.MIN_VALUE means no cast signature is held. It is reset whenever the light is
     * released, so the next active update recasts.
     */
    private int lightSignature = Integer.MIN_VALUE;
    /**
     * Counts unchanged updates, so that every tenth one recasts anyway.
     */
    private int resyncCounter;
    /**
     * Always in 0..1023, because floorMod stays non-negative for negative hash codes.
     */
    private final int phase;

    public RotatingBeaconBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Staggers the periodic light updates of different beacons across ticks.
        this.phase = Math.floorMod(pos.hashCode(), 1024);
    }

    public boolean hasSpinAnchor() {
        return spinAnchorKnown;
    }

    @Override
    public void onSpeedChanged(float previousSpeed) {
        super.onSpeedChanged(previousSpeed);
        // Only the server moves the anchor. Clients receive it through notifyUpdate.
        if (level == null || level.isClientSide) {
            return;
        }
        long now = level.getGameTime();
        // Close the period under the OLD speed, then open a new one.
        spinAnchorDeg = SpinMath.angleAt(spinAnchorDeg, spinAnchorRpm, spinAnchorTick, now);
        spinAnchorTick = now;
        // The new period runs at the new speed from now on.
        spinAnchorRpm = SpinMath.effectiveRpm(getSpeed());
        spinAnchorKnown = true;
        notifyUpdate();
        // When the beacon needs rotation to shine, re-check its lit state next tick.
        if (CLConfig.beaconRequiresRotation()) {
            level.scheduleTick(worldPosition, getBlockState().getBlock(), 1);
        }
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        // Written only once known. A rotor that never spun saves no anchor, so read leaves
        // spinAnchorKnown false.
        if (spinAnchorKnown) {
            compound.putFloat("SpinDeg", spinAnchorDeg);
            compound.putLong("SpinTick", spinAnchorTick);
            compound.putFloat("SpinRpm", spinAnchorRpm);
        }
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);
        // Only restore the anchor if one was saved.
        if (compound.contains("SpinTick")) {
            spinAnchorDeg = compound.getFloat("SpinDeg");
            spinAnchorTick = compound.getLong("SpinTick");
            spinAnchorRpm = compound.getFloat("SpinRpm");
            spinAnchorKnown = true;
        }
    }

    protected boolean isNoisy() {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // A rotor placed already spinning never saw an onSpeedChanged; anchor it.
        if (!spinAnchorKnown && getSpeed() != 0) {
            // Starts at 0, since no earlier angle exists to carry over.
            spinAnchorDeg = 0;
            spinAnchorTick = serverLevel.getGameTime();
            spinAnchorRpm = SpinMath.effectiveRpm(getSpeed());
            spinAnchorKnown = true;
            notifyUpdate();
        }
        tickWorldLight(serverLevel);
    }

    private void tickWorldLight(ServerLevel level) {
        BlockState state = getBlockState();
        BeaconLightMode mode = CLConfig.beaconLightMode();
        boolean active = CLConfig.directionalLight() && mode != BeaconLightMode.OFF
            && state.hasProperty(RotatingBeaconBlock.LIT) && state.getValue(RotatingBeaconBlock.LIT);
        if (!active) {
            // Releases only on the change to inactive. Because lightActive starts true, the first
            // inactive tick also frees claims saved with the world.
            if (lightActive) {
                LightClaims.get(level).release(level, worldPosition);
                lightActive = false;
                this.lightSignature = Integer.MIN_VALUE;
            }
            return;
        }

        int period = CLConfig.sweepUpdateTicks();
        long time = level.getGameTime();
        // With period 20 and phase 7, this runs when time mod 20 is 13. A period of 0 throws
        // ArithmeticException.
        if ((time + phase) % period != 0) {
            return;
        }

        Direction facing = state.getValue(RotatingBeaconBlock.FACING);
        float rpm = SpinMath.effectiveRpm(getSpeed());
        // Above sweepMaxRpm, the beam is cast as a fixed, non-sweeping one at angle 0.
        boolean slowEnough = Math.abs(rpm) <= CLConfig.sweepMaxRpm();
        boolean sweeping = mode == BeaconLightMode.SWEEP && slowEnough;

        // SWEEP: project the angle at the midpoint of the update period.
        float angleDeg = 0;
        if (sweeping) {
            // Aiming at the middle of the period keeps the cast light within half a period of the
            // rotor either way.
            angleDeg = SpinMath.angleAt(spinAnchorDeg, spinAnchorRpm, spinAnchorTick, time + period * 0.5);
        }
        float step = CLConfig.sweepStepDegrees();
        // Snaps the angle to whole steps. With step 15 and an angle of 37°, the sector is 2 and
        // the cast is at 30°.
        int sector = Math.round(angleDeg / step);
        int blades = CLConfig.beaconBlades();

        // Packs sector, blade count, facing and sweep flag. Sector 2, 4 blades, facing ordinal 1,
        // sweeping gives ((2*31+4)*7+1)*2+1 = 927.
        int signature = (((sector * 31 + blades) * 7 + facing.ordinal()) * 2) + (sweeping ? 1 : 0);
        if (lightActive && signature == lightSignature) {
            // The tenth unchanged update still recasts, so the light follows blocks placed or
            // broken along a beam.
            if ((++resyncCounter % 10) != 0) {
                return;
            }
        }

        float spin = SpinMath.localSpinRadians(facing, sector * step);
        Vec3 center = Vec3.atCenterOf(worldPosition)
            .add(facing.getStepX() * LENS_OFFSET, facing.getStepY() * LENS_OFFSET, facing.getStepZ() * LENS_OFFSET);
        double range = CLConfig.beaconRange();
        double falloff = CLConfig.beaconFalloff();
        // Non-sweeping beams are two levels dimmer.
        int base = CLConfig.beaconLight() - (sweeping ? 0 : 2);
        Map<BlockPos, Integer> wanted = new HashMap<>();
        for (int i = 0; i < blades; i++) {
            Vec3 dir = SpinMath.bladeDirection(facing, spin, i, blades);
            // Start the cast 0.3 out along the beam rather than at the lens itself.
            BeamCaster.Hit hit = BeamCaster.cast(level, center.add(dir.scale(0.3)), dir, range);
            // Only a beam that hits something lights the last free cell before it. A beam that
            // reaches full range places nothing.
            if (hit.blocked() && hit.lastFree() != null) {
                int lvl = Mth.clamp(
                    base - (int) Math.round(hit.distance() * falloff), 1, 15);
                // When two blades end in the same cell, the brighter level wins.
                wanted.merge(hit.lastFree(), lvl, Math::max);
            }
        }
        // The whole map is passed, even when it is empty.
        LightClaims.get(level).update(level, worldPosition, wanted);
        lightActive = true;
        this.lightSignature = signature;
    }
}
