/*
 * Tests the rotating beacon: light points swept across the walls around it, survival of its spin
 * anchor over a reload, and redstone and config switching. SpinMath's angle, speed clamp and blade
 * directions are also checked directly, with fixed numbers.
 */
package fr.renvano.create_lighting;

import static fr.renvano.create_lighting.TestGame.light;
import static fr.renvano.create_lighting.TestGame.state;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlock;
import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlockEntity;
import fr.renvano.create_lighting.util.SpinMath;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RotatingBeaconTest {
    private final Main game = TestGame.get();

    @Test
    void turningBeaconSweepsItsLightPointsAndRedstoneSwitchesThemOff() {
        // A ring of stone at distance 4 around the beacon gives the blades walls to land on.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                if (Math.max(Math.abs(x), Math.abs(z)) == 4) {
                    game.level.setBlock(new BlockPos(x, 1, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        game.run("place 0 1 0 create_lighting:rotating_beacon_cyan up looking down");
        assertEquals(Direction.UP, state(0, 1, 0).getValue(RotatingBeaconBlock.FACING));
        // Placed looking down, the beacon faces up and lights its own block at 5.
        assertEquals(5, light(0, 1, 0));
        game.run("speed 0 1 0 down 8");
        game.run("tick 8");
        List<String> before = game.run("lights");
        // After 8 ticks at 8 rpm there are 2 light points; 40 more ticks move them.
        assertEquals("2 light points", before.get(0));
        game.run("tick 40");
        assertNotEquals(before, game.run("lights"));
        game.run("reload");
        // The spin anchor is saved and restored across a reload.
        assertTrue(((RotatingBeaconBlockEntity) game.level.getBlockEntity(new BlockPos(0, 1, 0))).hasSpinAnchor());
        game.run("setblock 1 1 0 minecraft:redstone_block");
        game.run("tick 4");
        // Power beside the beacon clears every light point within 4 ticks and darkens its block.
        assertEquals(List.of("0 light points"), game.run("lights"));
        assertEquals(0, light(0, 1, 0));
    }

    @Test
    void spinAngleFollowsEachSpeedFromItsAnchorAndTheSpeedIsClamped() {
        // Both results fit anchor angle + rpm × 0.3° per tick × elapsed ticks. 10 rpm for 10 ticks
        // from 0° gives 30°; -20 rpm for ticks 10 to 20 from 30° gives 30 - 60 = -30°.
        assertEquals(30f, SpinMath.angleAt(0, 10, 0, 10), 1e-4);
        assertEquals(-30f, SpinMath.angleAt(30, -20, 10, 20), 1e-4);
        // Speed is clamped to ±128 rpm.
        assertEquals(128f, SpinMath.effectiveRpm(1000));
        assertEquals(-128f, SpinMath.effectiveRpm(-1000));
        game.run("place 0 1 0 create_lighting:rotating_beacon_red up looking down");
        game.run("speed 0 1 0 down 1000");
        game.run("tick 10");
        game.run("speed 0 1 0 down 0");
        RotatingBeaconBlockEntity be = (RotatingBeaconBlockEntity) game.level.getBlockEntity(new BlockPos(0, 1, 0));
        // 1000 rpm is clamped to 128, giving 128 × 0.3 × 10 = 384° over 10 ticks. Stopping
        // re-anchors there and wraps it to 24°, with the anchor speed 0.
        assertEquals(24f, be.spinAnchorDeg, 1e-3);
        assertEquals(0f, be.spinAnchorRpm);
    }

    @Test
    void bladesArePerpendicularToTheFacingAndEvenlySpread() {
        for (Direction facing : Direction.values()) {
            Vec3 first = SpinMath.bladeDirection(facing, 0.3f, 0, 2);
            Vec3 second = SpinMath.bladeDirection(facing, 0.3f, 1, 2);
            // For every facing, a blade is perpendicular to the facing (dot product 0), and two
            // blades point in opposite directions (dot product -1).
            assertEquals(0, first.x * facing.getStepX() + first.y * facing.getStepY() + first.z * facing.getStepZ(), 1e-6);
            assertEquals(-1, first.x * second.x + first.y * second.y + first.z * second.z, 1e-6);
        }
        Vec3 up = SpinMath.bladeDirection(Direction.UP, 0, 0, 4);
        // At angle 0 on an up-facing beacon the first blade points along +x.
        assertEquals(1, up.x, 1e-6);
    }

    @Test
    void redstoneAlwaysSwitchesItOffAndItCanBeMadeToNeedRotation() {
        // Unlike the lamps, the beacon ignores lights-off-by-default and is lit when placed; power
        // on top still switches it off.
        TestGame.serverConfig("behaviour.lightsOnByDefault", false);
        game.run("place 0 1 0 create_lighting:rotating_beacon_red up looking down");
        assertTrue(state(0, 1, 0).getValue(RotatingBeaconBlock.LIT));
        game.run("setblock 0 2 0 minecraft:redstone_block");
        assertFalse(state(0, 1, 0).getValue(RotatingBeaconBlock.LIT));

        // With rotation required, a new beacon starts unlit. It lights after a tick at 16 rpm and
        // goes dark a tick after the speed returns to 0.
        TestGame.serverConfig("behaviour.beaconRequiresRotation", true);
        game.run("place 3 1 0 create_lighting:rotating_beacon_red up looking down");
        assertFalse(state(3, 1, 0).getValue(RotatingBeaconBlock.LIT));
        game.run("speed 3 1 0 down 16");
        game.run("tick");
        assertTrue(state(3, 1, 0).getValue(RotatingBeaconBlock.LIT));
        game.run("speed 3 1 0 down 0");
        game.run("tick");
        assertFalse(state(3, 1, 0).getValue(RotatingBeaconBlock.LIT));
    }
}
