package fr.renvano.create_lighting.util;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Tiny helpers for rotating a model cuboid between facings.
 */
public final class CLShapes {

    private CLShapes() {}

    /**
     * Rotates {@code upShape} (authored pointing {@link Direction#UP}) into the shape for every facing.
     */
    public static Map<Direction, VoxelShape> directional(VoxelShape upShape) {
        Map<Direction, VoxelShape> map = new EnumMap<>(Direction.class);
        for (Direction facing : Direction.values()) {
            map.put(facing, transform(upShape, p -> up(p, facing)));
        }
        return map;
    }

    /**
     * Like {@link #directional} for models authored pointing {@link Direction#UP}, but using the point mapping
     * of the blockstate variant rotations. {@code UP} and {@code DOWN} match {@link #directional}; the
     * horizontals differ.
     */
    public static Map<Direction, VoxelShape> directionalAsBlockstate(VoxelShape upShape) {
        Map<Direction, VoxelShape> map = new EnumMap<>(Direction.class);
        for (Direction facing : Direction.values()) {
            map.put(facing, transform(upShape, p -> blockstate(p, facing)));
        }
        return map;
    }

    /**
     * Example: the top-centre point (0.5, 1, 0.5) lands on the matching face for every facing,
     * e.g. NORTH gives (0.5, 0.5, 0). Only how x and z turn around it differs from up().
     */
    private static double[] blockstate(double[] p, Direction to) {
        double x = p[0];
        double y = p[1];
        double z = p[2];
        return switch (to) {
            case UP -> new double[] { x, y, z };
            case DOWN -> new double[] { x, 1.0 - y, 1.0 - z };
            case NORTH -> new double[] { x, z, 1.0 - y };
            case SOUTH -> new double[] { 1.0 - x, z, y };
            case EAST -> new double[] { y, z, x };
            case WEST -> new double[] { 1.0 - y, z, 1.0 - x };
        };
    }

    /** Rotates a {@link Direction#NORTH}-authored shape to the given horizontal facing. */
    public static Map<Direction, VoxelShape> horizontal(VoxelShape northShape) {
        Map<Direction, VoxelShape> map = new EnumMap<>(Direction.class);
        // Only the four horizontal keys are filled, so looking up UP or DOWN returns null.
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            map.put(facing, transform(northShape, p -> north(p, facing)));
        }
        return map;
    }

    /** Maps a point authored pointing {@link Direction#UP} to the corresponding point for {@code to}. */
    private static double[] up(double[] p, Direction to) {
        double x = p[0];
        double y = p[1];
        double z = p[2];
        return switch (to) {
            case UP -> new double[] { x, y, z };
            case DOWN -> new double[] { x, 1.0 - y, 1.0 - z };
            case NORTH -> new double[] { x, z, 1.0 - y };
            case SOUTH -> new double[] { x, 1.0 - z, y };
            case EAST -> new double[] { y, 1.0 - x, z };
            case WEST -> new double[] { 1.0 - y, x, z };
        };
    }

    /** Maps a point authored {@link Direction#NORTH} to the corresponding point for {@code to}. */
    private static double[] north(double[] p, Direction to) {
        double x = p[0];
        double y = p[1];
        double z = p[2];
        return switch (to) {
            case SOUTH -> new double[] { 1.0 - x, y, 1.0 - z };
            case EAST -> new double[] { 1.0 - z, y, x };
            case WEST -> new double[] { z, y, 1.0 - x };
            // Covers NORTH, which is the identity; UP and DOWN are never passed here.
            default -> new double[] { x, y, z };
        };
    }

    /**
     * Maps both corners of each box, then re-sorts per axis, since mirroring swaps min and max:
     * under DOWN a box spanning y 0.2 to 0.9 becomes y 0.1 to 0.8. Coordinates are in block units,
     * mirrored about 0.5.
     */
    private static VoxelShape transform(VoxelShape shape, Function<double[], double[]> fn) {
        // Single-element holder because the lambda cannot reassign a local. Every box is OR-ed
        // into it, and an empty input shape stays empty.
        VoxelShape[] out = { Shapes.empty() };
        shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
            double[] a = fn.apply(new double[] { x1, y1, z1 });
            double[] b = fn.apply(new double[] { x2, y2, z2 });
            out[0] = Shapes.or(out[0], Shapes.box(
                    Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.min(a[2], b[2]),
                    Math.max(a[0], b[0]), Math.max(a[1], b[1]), Math.max(a[2], b[2])));
        });
        return out[0];
    }
}
