package fr.renvano.create_lighting.util;

import fr.renvano.create_lighting.config.CLConfig;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Pure spin math for the beacon: blade direction, spin angle and speed clamp.
 *
 * <pre>
 *   angle(t) = anchorAngle + anchorRpm * DEG_PER_TICK_PER_RPM * (time - anchorTime)
 *   bladeDir = Q(facing) · Ry(localSpin(facing, angle) + 2π * bladeIndex / bladeCount) · (+X)
 * </pre>
 *
 * <p>where {@code Q(facing)} rotates world-{@code +Y} onto {@code facing} and {@code localSpin} flips the sign for {@code NEGATIVE}-axis facings (see {@link #localSpinRadians}).
 */
public final class SpinMath {

    /** Multiplier from beacon RPM to degrees per game tick. */
    public static final float DEG_PER_TICK_PER_RPM = 0.3f;

    /** Cached per-Direction quaternions that rotate world-up onto each facing. */
    private static final Map<Direction, Quaternionf> ORIENTATION = new EnumMap<>(Direction.class);

    static {
        for (Direction d : Direction.values()) {
            ORIENTATION.put(d, new Quaternionf().rotationTo(0, 1, 0, d.getStepX(), d.getStepY(), d.getStepZ()));
        }
    }

    private SpinMath() {}

    /**
     * Returns the cached instance itself, so mutating it changes the orientation for every later
     * caller; copy first, as bladeDirection does.
     */
    public static Quaternionf orientation(Direction facing) {
        return ORIENTATION.get(facing);
    }

    /** Network speed clamped to the configured maximum spin RPM. */
    public static float effectiveRpm(float networkSpeed) {
        float max = CLConfig.beaconMaxSpinRpm();
        // The sign is kept: with a maximum of 64, a speed of -100 becomes -64.
        return Mth.clamp(networkSpeed, -max, max);
    }

    /**
     * Spin angle (degrees, in {@code (-360, 360)}) at {@code time}, given the anchor for that block.
     */
    public static float angleAt(float anchorDeg, float anchorRpm, long anchorTick, double time) {
        // Example: anchor 0°, 10 RPM, 30 ticks later gives 10 × 0.3 × 30 = 90°. time is a double
        // so partial ticks interpolate.
        double deg = anchorDeg + anchorRpm * (double) DEG_PER_TICK_PER_RPM * (time - anchorTick);
        // Java's % keeps the dividend's sign, so negative spin yields angles in (-360, 0].
        return (float) (deg % 360.0);
    }

    /**
     * The local Y-axis spin angle in radians, negated for NEGATIVE-axis facings (DOWN/NORTH/WEST).
     */
    public static float localSpinRadians(Direction facing, float angleDeg) {
        return angleDeg * Mth.DEG_TO_RAD * facing.getAxisDirection().getStep();
    }

    /**
     * Unit-length world-space blade direction. Blade 0 starts along local {@code +X}, perpendicular to the facing axis; every further blade is {@code 360°/blades} rotated about that axis.
     *
     * @param localSpinRad the result of {@link #localSpinRadians(Direction, float)}.
     */
    public static Vec3 bladeDirection(Direction facing, float localSpinRad, int blade, int blades) {
        // Copied before mul, which mutates in place, so the cached orientation stays unchanged.
        Quaternionf q = new Quaternionf(orientation(facing))
                .mul(new Quaternionf().rotationY(localSpinRad + (Mth.TWO_PI * blade) / blades));
        Vector3f v = q.transform(new Vector3f(1, 0, 0));
        return new Vec3(v.x, v.y, v.z);
    }
}
