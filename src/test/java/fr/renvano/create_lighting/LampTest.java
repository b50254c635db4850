/*
 * Checks the placement, redstone switching, configured light levels, collision shapes and rotation
 * of the lamp blocks. Each test drives the shared test game with text commands such as place,
 * setblock, use, rotate and wrench. It then reads the block state or light level at fixed
 * coordinates through TestGame.state and TestGame.light.
 */
package fr.renvano.create_lighting;

import static fr.renvano.create_lighting.TestGame.light;
import static fr.renvano.create_lighting.TestGame.state;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.content.lamp.NeonTubeBlock;
import fr.renvano.create_lighting.content.lamp.WalkwayLightBlock;
import fr.renvano.create_lighting.content.warning.WarningBeaconBlock;
import fr.renvano.create_lighting.util.CLShapes;

import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class LampTest {
    /**
     * Every test class takes the same game from TestGame.get(), so tests work at coordinates near
     * the origin and place what they need themselves.
     */
    private final Main game = TestGame.get();

    @Test
    void lampFacesTheClickedFaceAndRedstoneSwitchesItOff() {
        // The word after the coordinates is the clicked face; the lamp faces it and starts lit at
        // full level 15.
        game.run("place 0 1 0 create_lighting:industrial_lamp down");
        assertEquals(Direction.DOWN, state(0, 1, 0).getValue(FacingLightBlock.FACING));
        assertEquals(15, light(0, 1, 0));
        // A powered block beside the lamp turns LIT off and drops the light to 0; removing it
        // restores 15.
        game.run("setblock 1 1 0 minecraft:redstone_block");
        assertFalse(state(0, 1, 0).getValue(FacingLightBlock.LIT));
        assertEquals(0, light(0, 1, 0));
        game.run("setblock 1 1 0 minecraft:air");
        assertEquals(15, light(0, 1, 0));
    }

    @Test
    void withLightsOffByDefaultOnlyASignalSwitchesLampsOn() {
        // With lights off by default the lamp stays dark when placed; a signal switches it on at
        // the configured panel level 3 rather than 15.
        TestGame.serverConfig("behaviour.lightsOnByDefault", false, "light.panelLight", 3);
        game.run("place 0 1 0 create_lighting:panel_light_red north");
        assertEquals(0, light(0, 1, 0));
        game.run("setblock 0 2 0 minecraft:redstone_block");
        assertEquals(3, light(0, 1, 0));
    }

    @Test
    void shapesTurnWithTheFacing() {
        // The shape is modelled facing up with its base on the floor. DOWN moves it to the upper
        // half (y 8–16), NORTH puts the base against the south face (z 8–16) and EAST against the
        // west face (x 0–8).
        Map<Direction, VoxelShape> up = CLShapes.directional(Block.box(3, 0, 3, 13, 8, 13));
        assertEquals(box(3, 8, 3, 13, 16, 13), up.get(Direction.DOWN).toAabbs().get(0));
        assertEquals(box(3, 3, 8, 13, 13, 16), up.get(Direction.NORTH).toAabbs().get(0));
        assertEquals(box(0, 3, 3, 8, 13, 13), up.get(Direction.EAST).toAabbs().get(0));
        // In this variant EAST maps the source box x 0–16, y 0–5, z 4–12 to x 0–5, y 4–12, z 0–16.
        Map<Direction, VoxelShape> asBlockstate = CLShapes.directionalAsBlockstate(Block.box(0, 0, 4, 16, 5, 12));
        assertEquals(box(0, 4, 0, 5, 12, 16), asBlockstate.get(Direction.EAST).toAabbs().get(0));
        // The shape is modelled facing north with its back on the south face (z 3–16). Turned to
        // EAST, that depth becomes x 0–13, so the back ends up on the west face.
        Map<Direction, VoxelShape> north = CLShapes.horizontal(Block.box(4, 3, 3, 12, 11, 16));
        assertEquals(box(0, 3, 4, 13, 11, 12), north.get(Direction.EAST).toAabbs().get(0));
        game.run("place 0 1 0 create_lighting:bulkhead_lamp_white north");
        // A placed north-facing bulkhead lamp returns the same box as the NORTH entry of the
        // up-modelled shape above.
        assertEquals(box(3, 3, 8, 13, 13, 16), state(0, 1, 0).getShape(game.level, null).toAabbs().get(0));
    }

    /**
     * Converts pixel coordinates (0–16) to block units, as Block.box does, so results compare
     * directly with toAabbs().
     */
    private static AABB box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    @Test
    void neonTubeAndWalkwayFollowTheLookOnAFloorAndSneakOnAWall() {
        // On a floor the look direction sets the tube's axis: east leaves ROTATED false and north
        // sets it. On a wall, sneaking sets it. An empty-hand use toggles it; a use holding stone
        // leaves it.
        game.run("place 0 1 0 create_lighting:neon_tube_blue up looking east");
        assertFalse(state(0, 1, 0).getValue(NeonTubeBlock.ROTATED));
        game.run("place 1 1 0 create_lighting:neon_tube_blue up looking north");
        assertTrue(state(1, 1, 0).getValue(NeonTubeBlock.ROTATED));
        game.run("place 2 1 0 create_lighting:neon_tube_blue north sneak");
        assertTrue(state(2, 1, 0).getValue(NeonTubeBlock.ROTATED));
        game.run("use 2 1 0");
        assertFalse(state(2, 1, 0).getValue(NeonTubeBlock.ROTATED));
        game.run("use 2 1 0 minecraft:stone");
        assertFalse(state(2, 1, 0).getValue(NeonTubeBlock.ROTATED));

        // The walkway's flag has the opposite sense: looking east on a floor gives true and a
        // sneak placement on a wall gives false.
        game.run("place 3 1 0 create_lighting:walkway_light_lime up looking east");
        assertTrue(state(3, 1, 0).getValue(WalkwayLightBlock.AXIS_ALONG_FIRST));
        game.run("place 4 1 0 create_lighting:walkway_light_lime north sneak");
        assertFalse(state(4, 1, 0).getValue(WalkwayLightBlock.AXIS_ALONG_FIRST));
    }

    @Test
    void rotatingTurnsTheFacingAndAQuarterTurnSwapsAFloorWalkwayOrTubesAxis() {
        // On a floor a quarter turn flips the walkway's axis flag and a half turn keeps it. On a
        // wall, rotating turns the facing from north to east and also sets the flag. Wrenching the
        // top face turns the facing from east to south.
        game.run("place 0 1 0 create_lighting:walkway_light_lime up looking east");
        game.run("rotate 0 1 0 clockwise_90");
        assertFalse(state(0, 1, 0).getValue(WalkwayLightBlock.AXIS_ALONG_FIRST));
        game.run("rotate 0 1 0 clockwise_180");
        assertFalse(state(0, 1, 0).getValue(WalkwayLightBlock.AXIS_ALONG_FIRST));
        game.run("place 1 1 0 create_lighting:walkway_light_lime north");
        game.run("rotate 1 1 0 clockwise_90");
        assertEquals(Direction.EAST, state(1, 1, 0).getValue(FacingLightBlock.FACING));
        assertTrue(state(1, 1, 0).getValue(WalkwayLightBlock.AXIS_ALONG_FIRST));
        game.run("wrench 1 1 0 up");
        assertEquals(Direction.SOUTH, state(1, 1, 0).getValue(FacingLightBlock.FACING));
        game.run("place 2 1 0 create_lighting:neon_tube_blue down looking east");
        game.run("rotate 2 1 0 counterclockwise_90");
        assertTrue(state(2, 1, 0).getValue(NeonTubeBlock.ROTATED));
    }

    @Test
    void warningBeaconTogglesBlinkingWithAnEmptyHand() {
        // A freshly placed warning beacon gives light 9 and blinks. An empty-hand use turns BLINK
        // off, a use holding stone changes nothing, and a second empty-hand use turns it back on.
        game.run("place 0 1 0 create_lighting:warning_beacon up");
        assertEquals(9, light(0, 1, 0));
        game.run("use 0 1 0");
        assertFalse(state(0, 1, 0).getValue(WarningBeaconBlock.BLINK));
        game.run("use 0 1 0 minecraft:stone");
        assertFalse(state(0, 1, 0).getValue(WarningBeaconBlock.BLINK));
        game.run("use 0 1 0");
        assertTrue(state(0, 1, 0).getValue(WarningBeaconBlock.BLINK));
    }
}
