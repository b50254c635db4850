// Stand-in for Ponder's SceneBuildingUtil: positions, selections and vectors of a scene.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public interface SceneBuildingUtil {
    default SelectionUtil select() { return new SelectionUtil() {}; }
    default PositionUtil grid() { return new PositionUtil() {}; }
    default VectorUtil vector() { return new VectorUtil() {}; }

    interface SelectionUtil {
        default Selection position(BlockPos pos) {
            return pos::equals;
        }

        default Selection layer(int y) {
            // Matches every x and z at height y; Ponder's layer covers only the scene's bounds.
            return p -> p.getY() == y;
        }

        default Selection fromTo(BlockPos pos1, BlockPos pos2) {
            return fromTo(pos1.getX(), pos1.getY(), pos1.getZ(), pos2.getX(), pos2.getY(), pos2.getZ());
        }

        default Selection fromTo(int x, int y, int z, int x2, int y2, int z2) {
            return p -> between(p.getX(), x, x2) && between(p.getY(), y, y2) && between(p.getZ(), z, z2);
        }

        private static boolean between(int v, int a, int b) {
            return v >= Math.min(a, b) && v <= Math.max(a, b);
        }
    }

    interface PositionUtil {
        default BlockPos at(int x, int y, int z) {
            return new BlockPos(x, y, z);
        }
    }

    interface VectorUtil {
        default Vec3 centerOf(BlockPos pos) {
            return Vec3.atCenterOf(pos);
        }

        default Vec3 topOf(BlockPos pos) {
            return blockSurface(pos, Direction.UP);
        }

        default Vec3 blockSurface(BlockPos pos, Direction face) {
            return centerOf(pos).add(face.getStepX() * .5, face.getStepY() * .5, face.getStepZ() * .5);
        }
    }
}
