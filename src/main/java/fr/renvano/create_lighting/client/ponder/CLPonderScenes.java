/*
 * Builds the Ponder tutorial scenes for the mod's lighting blocks and links each scene to the item
 * ids that open it. register maps lists of component ids, built from fixed names and from the
 * BeaconColor and LampColor values, to a storyboard name, a scene method and tags, among them
 * CLPonderTags.LIGHTING. Each scene method wraps the given builder in a CreateSceneBuilder,
 * reveals blocks one after another, and alternates text overlays with idle waits counted in ticks.
 * Block reactions such as lighting, signal colour or mode changes are not simulated: each is
 * written straight into the block state with modifyBlock or cycleBlockProperty, so the picture
 * matches the caption.
 */
package fr.renvano.create_lighting.client.ponder;

import com.simibubi.create.AllItems;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import fr.renvano.create_lighting.CreateLighting;
import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.base.FacingLightBlock;
import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlock;
import fr.renvano.create_lighting.content.controller.LightControllerBlock;
import fr.renvano.create_lighting.content.lamp.LampColor;
import fr.renvano.create_lighting.content.lamp.NeonTubeBlock;
import fr.renvano.create_lighting.content.signal.SignalLightBlock;
import fr.renvano.create_lighting.content.signal.SignalState;
import fr.renvano.create_lighting.content.warning.WarningBeaconBlock;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** Animated Ponder tutorials for the components of the mod. */
public final class CLPonderScenes {

    private CLPonderScenes() {}

    /**
     * Links component ids to storyboards. The first string of each addStoryBoard call names the
     * structure Ponder loads for the scene, and the tags that follow decide which tag pages list
     * it. Every id passed to one forComponents call opens the same scene.
     */
    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        List<ResourceLocation> beacons = new ArrayList<>();
        // One id per BeaconColor value, formed as rotating_beacon_ plus the colour id, so each
        // coloured beacon opens the one shared beacon scene.
        for (var color : BeaconColor.values()) beacons.add(CreateLighting.id("rotating_beacon_" + color.id()));
        helper.forComponents(beacons)
                .addStoryBoard("rotating_beacon", CLPonderScenes::rotatingBeacon,
                        CLPonderTags.LIGHTING, AllCreatePonderTags.KINETIC_APPLIANCES);

        // The controller and the signal light share one scene, which shows them side by side.
        helper.forComponents(
                        CreateLighting.id("light_controller"),
                        CreateLighting.id("signal_light"))
                .addStoryBoard("light_controller", CLPonderScenes::lightController,
                        CLPonderTags.LIGHTING, AllCreatePonderTags.REDSTONE);

        // Holds two single-colour lamps plus six ids per LampColor value, so with n colours the
        // list has 2 + 6n entries, all opening the industrial_lamp scene. The same prefixes are
        // added to the LIGHTING tag in CLPonderTags.register, so a new lamp family would go in
        // both places to get both its scene and its tag entry.
        List<ResourceLocation> lamps = new ArrayList<>();
        lamps.add(CreateLighting.id("industrial_lamp"));
        lamps.add(CreateLighting.id("cage_light"));
        for (var color : LampColor.values()) {
            lamps.add(CreateLighting.id("panel_light_" + color.id()));
            lamps.add(CreateLighting.id("bulkhead_lamp_" + color.id()));
            lamps.add(CreateLighting.id("neon_tube_" + color.id()));
            lamps.add(CreateLighting.id("street_lamp_" + color.id()));
            lamps.add(CreateLighting.id("pendant_lamp_" + color.id()));
            lamps.add(CreateLighting.id("walkway_light_" + color.id()));
        }
        helper.forComponents(lamps)
                .addStoryBoard("industrial_lamp", CLPonderScenes::industrialLamp, CLPonderTags.LIGHTING);

        helper.forComponents(CreateLighting.id("spotlight"))
                .addStoryBoard("spotlight", CLPonderScenes::spotlight, CLPonderTags.LIGHTING);

        helper.forComponents(CreateLighting.id("warning_beacon"))
                .addStoryBoard("warning_beacon", CLPonderScenes::warningBeacon, CLPonderTags.LIGHTING);
    }

    /**
     * Shows a motor, shaft and beacon stacked in one column, speeds the column up from 24 to 96,
     * then switches the light off with redstone and back on.
     */
    public static void rotatingBeacon(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("rotating_beacon", "Rotating Beacons");
        // A 5 by 5 plate from the grid origin. Layer 0 is the plate itself and is shown first, so
        // the later blocks have something to drop onto.
        scene.configureBasePlate(0, 0, 5);
        scene.world().showSection(util.select().layer(0), Direction.UP);

        BlockPos motor = util.grid().at(2, 1, 2);
        BlockPos shaft = util.grid().at(2, 2, 2);
        BlockPos beacon = util.grid().at(2, 3, 2);
        BlockPos redstone = util.grid().at(3, 3, 2);
        // Covers (2,1,2) to (2,3,2), that is motor, shaft and beacon, so one setKineticSpeed call
        // turns all three at the same speed.
        Selection drive = util.select().fromTo(motor, beacon);

        // Each block drops in after a 5-tick pause, bottom up, in the order the rotation travels.
        scene.idle(5);
        scene.world().showSection(util.select().position(motor), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(beacon), Direction.DOWN);
        scene.idle(10);

        scene.overlay().showText(80)
                .text("Rotating Beacons are powered by Rotational Force, received through their back face")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(beacon));
        // Waits 10 ticks longer than the 80-tick caption before the drive starts.
        scene.idle(90);

        // The rotor starts to turn, and the beams follow the speed
        scene.world().setKineticSpeed(drive, 24);
        scene.effects().rotationSpeedIndicator(motor);
        scene.idle(15);
        scene.overlay().showText(80)
                .text("The rotor and its beams spin faster as the rotation speed increases")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(beacon));
        scene.idle(70);

        scene.world().setKineticSpeed(drive, 96);
        scene.effects().rotationSpeedIndicator(motor);
        scene.idle(60);

        // Redstone cuts the light off
        scene.world().showSection(util.select().position(redstone), Direction.DOWN);
        scene.idle(10);
        scene.effects().indicateRedstone(redstone);
        // LIT is set directly, not derived from the redstone block. The drive keeps its speed of
        // 96, so the scene shows the beacon still turning while dark.
        scene.world().modifyBlock(beacon,
                state -> state.setValue(RotatingBeaconBlock.LIT, false), false);
        scene.overlay().showText(90)
                .text("Any redstone signal switches its light and beams off, even while it keeps rotating")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(redstone));
        scene.idle(100);

        // Hiding the redstone does not relight the beacon by itself; LIT has to be set back to
        // true by hand, as the next call does.
        scene.world().hideSection(util.select().position(redstone), Direction.UP);
        scene.world().modifyBlock(beacon,
                state -> state.setValue(RotatingBeaconBlock.LIT, true), false);
        scene.idle(15);

        scene.overlay().showText(80)
                .text("Combine a beacon with any dye in a crafting grid to change its colour")
                .placeNearTarget()
                .pointAt(util.vector().topOf(beacon));
        scene.idle(90);
    }

    /**
     * Drives a Light Controller from a motor and mirrors its output on a Signal Light at three
     * speeds, then shows a mode change made with a right click.
     */
    public static void lightController(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("light_controller", "Light Controller and Signal Light");
        scene.configureBasePlate(0, 0, 5);
        scene.world().showSection(util.select().layer(0), Direction.UP);

        BlockPos motor = util.grid().at(0, 1, 2);
        BlockPos shaft = util.grid().at(1, 1, 2);
        BlockPos controller = util.grid().at(2, 1, 2);
        BlockPos signal = util.grid().at(3, 1, 2);
        // Spans x 0 to 2 at y 1, z 2, covering motor, shaft and controller. The signal light at x
        // 3 is left out, so it never shows rotation.
        Selection drive = util.select().fromTo(motor, controller);

        scene.idle(5);
        scene.world().showSection(util.select().position(motor), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(shaft), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(controller), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(signal), Direction.DOWN);
        scene.idle(10);

        scene.overlay().showText(90)
                .text("The Light Controller turns rotation or redstone into a redstone signal. Rotation enters at the back, the signal leaves through the front")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(controller));
        scene.idle(100);

        scene.overlay().showText(80)
                .text("A Signal Light reads that signal: red at 0, yellow from 1 to 7 and green from 8 to 15")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(signal));
        scene.idle(90);

        // Rotation in Speed mode raises the output hence the colour of the signal
        scene.world().setKineticSpeed(drive, 16);
        scene.effects().rotationSpeedIndicator(motor);
        scene.idle(10);
        // POWER and SIGNAL are set by hand to agree with the ranges in the earlier caption: POWER
        // 1 falls in 1 to 7, so the light turns YELLOW.
        scene.world().modifyBlock(controller,
                state -> state.setValue(LightControllerBlock.POWER, 1), false);
        scene.world().modifyBlock(signal,
                state -> state.setValue(SignalLightBlock.SIGNAL, SignalState.YELLOW), false);
        scene.overlay().showText(80)
                .text("In Speed mode the output grows with the rotation speed. Slow rotation gives yellow")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(controller));
        scene.idle(90);

        scene.world().setKineticSpeed(drive, 128);
        scene.effects().rotationSpeedIndicator(motor);
        scene.idle(10);
        // At speed 128 the output is set to 8, the lowest value of the 8 to 15 range, so the light
        // switches to GREEN.
        scene.world().modifyBlock(controller,
                state -> state.setValue(LightControllerBlock.POWER, 8), false);
        scene.world().modifyBlock(signal,
                state -> state.setValue(SignalLightBlock.SIGNAL, SignalState.GREEN), false);
        scene.overlay().showText(70)
                .text("Fast rotation gives green. A stopped machine gives red")
                .placeNearTarget()
                .pointAt(util.vector().topOf(signal));
        scene.idle(80);

        // Stopping the drive resets the output to 0 and the light to RED, the state the earlier
        // caption gives for a zero signal. All three changes happen in the same tick, since no
        // idle separates them.
        scene.world().setKineticSpeed(drive, 0);
        scene.world().modifyBlock(controller,
                state -> state.setValue(LightControllerBlock.POWER, 0), false);
        scene.world().modifyBlock(signal,
                state -> state.setValue(SignalLightBlock.SIGNAL, SignalState.RED), false);
        scene.idle(20);

        // Modes are switched with an empty-hand right click
        scene.overlay().showControls(util.vector().blockSurface(controller, Direction.UP), Pointing.DOWN, 60)
                .rightClick();
        scene.idle(15);
        // Moves MODE to its next value in the property's own order. The scene relies only on the
        // mode changing 15 ticks after the click hint, not on which mode comes next.
        scene.world().cycleBlockProperty(controller, LightControllerBlock.MODE);
        scene.overlay().showText(90)
                .text("Right-click with an empty hand to change its mode: Pass-through, Invert, Rotation or Speed")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().blockSurface(controller, Direction.UP));
        scene.idle(100);

        scene.overlay().showText(80)
                .text("Redstone input is read on every side except the front, so it also works as a relay")
                .placeNearTarget()
                .pointAt(util.vector().centerOf(controller));
        scene.idle(90);
    }

    /**
     * Shows lamps on a floor, a ceiling and a wall, switches all three off and back on with
     * redstone, then turns a Neon Tube a quarter turn.
     */
    public static void industrialLamp(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("industrial_lamp", "Industrial Lamps");
        scene.configureBasePlate(0, 0, 5);
        scene.world().showSection(util.select().layer(0), Direction.UP);

        BlockPos floorLamp = util.grid().at(1, 1, 3);
        BlockPos ceilingLamp = util.grid().at(1, 2, 1);
        BlockPos wallLamp = util.grid().at(3, 2, 0);
        BlockPos redstone = util.grid().at(3, 1, 0);

        scene.idle(5);
        // First a column of three blocks at x 3, z 1, heights 1 to 3, then two blocks at height 3
        // from x 1 to 2. The ceiling lamp at (1,2,1) sits right under (1,3,1), and the wall lamp
        // at (3,2,0) right beside (3,2,1).
        scene.world().showSection(util.select().fromTo(3, 1, 1, 3, 3, 1), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().fromTo(1, 3, 1, 2, 3, 1), Direction.DOWN);
        scene.idle(10);

        scene.world().showSection(util.select().position(floorLamp), Direction.DOWN);
        scene.idle(8);
        // Each lamp moves in from the side it is mounted on: the ceiling lamp rises with UP, and
        // the wall lamp moves SOUTH toward the column at z 1.
        scene.world().showSection(util.select().position(ceilingLamp), Direction.UP);
        scene.idle(8);
        scene.world().showSection(util.select().position(wallLamp), Direction.SOUTH);
        scene.idle(15);

        scene.overlay().showText(90)
                .text("Lamps can stand on the floor, hang from a ceiling or be fixed to a wall. Most come in 12 colours, and the Cage Light is cheap enough to spam")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(floorLamp));
        scene.idle(100);

        scene.world().showSection(util.select().position(redstone), Direction.DOWN);
        scene.idle(10);
        scene.effects().indicateRedstone(redstone);
        // All three lamps go dark in the same tick, although the redstone at (3,1,0) sits directly
        // below the wall lamp only; the changes are scripted, not passed along by redstone.
        scene.world().modifyBlock(floorLamp,
                state -> state.setValue(FacingLightBlock.LIT, false), false);
        scene.world().modifyBlock(ceilingLamp,
                state -> state.setValue(FacingLightBlock.LIT, false), false);
        scene.world().modifyBlock(wallLamp,
                state -> state.setValue(FacingLightBlock.LIT, false), false);
        scene.overlay().showText(90)
                .text("A redstone signal switches the lamps off. This can be inverted in the configuration")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(wallLamp));
        scene.idle(100);

        scene.world().hideSection(util.select().position(redstone), Direction.UP);
        // The three lamps are relit by hand after the redstone block is hidden, mirroring the
        // three calls above.
        scene.world().modifyBlock(floorLamp,
                state -> state.setValue(FacingLightBlock.LIT, true), false);
        scene.world().modifyBlock(ceilingLamp,
                state -> state.setValue(FacingLightBlock.LIT, true), false);
        scene.world().modifyBlock(wallLamp,
                state -> state.setValue(FacingLightBlock.LIT, true), false);
        scene.idle(15);

        scene.overlay().showText(70)
                .text("A Wrench can rotate or dismantle them")
                .placeNearTarget()
                .pointAt(util.vector().topOf(ceilingLamp));
        scene.idle(80);

        // A right click turns the Neon Tube a quarter turn
        BlockPos neon = util.grid().at(3, 1, 3);
        // The tube at (3,1,3) appears only after the redstone part, so it takes no part in the on
        // and off changes.
        scene.world().showSection(util.select().position(neon), Direction.DOWN);
        scene.idle(15);
        scene.overlay().showControls(util.vector().topOf(neon), Pointing.DOWN, 50).rightClick();
        scene.idle(15);
        // ROTATED is set to true once, so a single quarter turn is shown, not a cycle.
        scene.world().modifyBlock(neon,
                state -> state.setValue(NeonTubeBlock.ROTATED, true), false);
        scene.overlay().showText(80)
                .text("Right-click a Neon Tube with an empty hand to turn it a quarter turn")
                .placeNearTarget()
                .pointAt(util.vector().topOf(neon));
        scene.idle(90);
    }

    /**
     * Shows a single spotlight, aims it east after a Wrench click, and ends on a caption about
     * contraptions; no contraption is built in the scene.
     */
    public static void spotlight(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("spotlight", "Spotlights");
        scene.configureBasePlate(0, 0, 5);
        scene.world().showSection(util.select().layer(0), Direction.UP);

        BlockPos spot = util.grid().at(1, 1, 3);
        scene.idle(5);
        scene.world().showSection(util.select().position(spot), Direction.DOWN);
        scene.idle(15);

        scene.overlay().showText(80)
                .text("Spotlights project a visible beam and light up the first surface it lands on")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(spot));
        scene.idle(90);

        // The control hint carries a Wrench stack, so the icon shows the tool. The FACING change
        // that follows is what turns the model.
        scene.overlay().showControls(util.vector().topOf(spot), Pointing.DOWN, 50)
                .rightClick()
                .withItem(AllItems.WRENCH.asStack());
        scene.idle(15);
        scene.world().modifyBlock(spot,
                state -> state.setValue(FacingLightBlock.FACING, Direction.EAST), false);
        scene.overlay().showText(80)
                .text("Use a Wrench to aim them in any direction, up or down included")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(spot));
        scene.idle(90);

        scene.overlay().showText(90)
                .text("Placed on a contraption such as a Mechanical Bearing, the spotlight and its beam turn with the structure")
                .placeNearTarget()
                .pointAt(util.vector().topOf(spot));
        scene.idle(100);
    }

    /**
     * Shows a Warning Beacon on a casing, toggles its blink setting with a click, then switches it
     * off with redstone.
     */
    public static void warningBeacon(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("warning_beacon", "Warning Beacons");
        scene.configureBasePlate(0, 0, 5);
        scene.world().showSection(util.select().layer(0), Direction.UP);

        BlockPos casing = util.grid().at(2, 1, 2);
        BlockPos beacon = util.grid().at(2, 2, 2);
        BlockPos redstone = util.grid().at(3, 2, 2);

        scene.idle(5);
        scene.world().showSection(util.select().position(casing), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(beacon), Direction.DOWN);
        scene.idle(15);

        scene.overlay().showText(90)
                .text("Warning Beacons flash to signal a machine or a production line")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(beacon));
        scene.idle(100);

        scene.overlay().showControls(util.vector().topOf(beacon), Pointing.DOWN, 50).rightClick();
        scene.idle(15);
        // Moves BLINK to its next value after the click hint, so the same call works whichever
        // value the loaded structure starts with.
        scene.world().cycleBlockProperty(beacon, WarningBeaconBlock.BLINK);
        scene.overlay().showText(90)
                .text("Right-click with an empty hand to switch between blinking and steady light")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(beacon));
        scene.idle(100);

        scene.world().showSection(util.select().position(redstone), Direction.DOWN);
        scene.idle(10);
        scene.effects().indicateRedstone(redstone);
        // LIT is switched off and the scene ends without relighting, unlike the beacon and lamp
        // scenes.
        scene.world().modifyBlock(beacon,
                state -> state.setValue(FacingLightBlock.LIT, false), false);
        scene.overlay().showText(80)
                .text("A redstone signal switches it off, so a machine can trigger it")
                .placeNearTarget()
                .pointAt(util.vector().topOf(redstone));
        scene.idle(90);
    }
}
