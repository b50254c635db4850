// Stand-in for Minecraft's Direction: the six faces of a block.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }

    public Axis getAxis() {
        return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
    }

    public AxisDirection getAxisDirection() {
        return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    /** This direction turned a quarter clockwise about {@code axis}, seen from the axis' positive end. */
    public Direction getClockWise(Axis axis) {
        if (getAxis() == axis) return this;
        int nx = x, ny = y, nz = z;
        switch (axis) {
            case X -> { ny = z; nz = -y; }
            case Y -> { nx = -z; nz = x; }
            case Z -> { nx = y; ny = -x; }
        }
        for (Direction d : values()) {
            if (d.x == nx && d.y == ny && d.z == nz) return d;
        }
        throw new IllegalStateException();
    }

    /**
     * UP and DOWN come back unchanged here, unlike Minecraft, whose getClockWise() throws
     * IllegalStateException for them.
     */
    public Direction getClockWise() {
        return getClockWise(Axis.Y);
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase();
    }

    public enum Axis {
        X, Y, Z;

        public boolean isVertical() { return this == Y; }
        public boolean isHorizontal() { return this != Y; }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) { this.step = step; }

        public int getStep() { return step; }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
