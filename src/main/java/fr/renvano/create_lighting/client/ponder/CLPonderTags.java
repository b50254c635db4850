/*
 * Defines the LIGHTING Ponder tag, adds it to the index with a title, a description and an icon,
 * and fills it with the mod's component ids. Beacon and lamp ids are built from the BeaconColor
 * and LampColor values with the same prefixes CLPonderScenes.register uses. The rotating beacons
 * and the controller also join Create's KINETIC_APPLIANCES tag, and the controller and signal
 * light join REDSTONE.
 */
package fr.renvano.create_lighting.client.ponder;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import fr.renvano.create_lighting.CreateLighting;
import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.lamp.LampColor;
import fr.renvano.create_lighting.registry.CLItems;

import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

/** The Ponder category which groups the mod components, plus their tags. */
public final class CLPonderTags {

    /**
     * Shared id of the tag; CLPonderScenes.register passes the same constant when it attaches
     * scenes.
     */
    public static final ResourceLocation LIGHTING = CreateLighting.id("lighting");

    private CLPonderTags() {}

    public static void register(PonderTagRegistrationHelper<ResourceLocation> helper) {
        // The icon is the ORANGE entry of CLItems.ROTATING_BEACONS, looked up by colour and
        // resolved with get() when the tag is registered.
        helper.registerTag(LIGHTING)
                .addToIndex()
                .item(CLItems.ROTATING_BEACONS.get(BeaconColor.ORANGE).get(), true, false)
                .title("Industrial Lighting")
                .description("Components which light up and signal your factory")
                .register();

        helper.addToTag(LIGHTING)
                .add(CreateLighting.id("industrial_lamp"))
                .add(CreateLighting.id("cage_light"))
                .add(CreateLighting.id("spotlight"))
                .add(CreateLighting.id("warning_beacon"))
                .add(CreateLighting.id("signal_light"))
                .add(CreateLighting.id("light_controller"));
        for (var color : BeaconColor.values()) {
            helper.addToTag(LIGHTING).add(CreateLighting.id("rotating_beacon_" + color.id()));
        }
        for (var color : LampColor.values()) {
            helper.addToTag(LIGHTING).add(CreateLighting.id("panel_light_" + color.id()));
            helper.addToTag(LIGHTING).add(CreateLighting.id("bulkhead_lamp_" + color.id()));
            helper.addToTag(LIGHTING).add(CreateLighting.id("neon_tube_" + color.id()));
            helper.addToTag(LIGHTING).add(CreateLighting.id("street_lamp_" + color.id()));
            helper.addToTag(LIGHTING).add(CreateLighting.id("pendant_lamp_" + color.id()));
            helper.addToTag(LIGHTING).add(CreateLighting.id("walkway_light_" + color.id()));
        }

        // Only the rotating beacons and the controller join KINETIC_APPLIANCES, matching the
        // blocks that take rotation in the scenes. The controller and the signal light join
        // REDSTONE.
        for (var color : BeaconColor.values()) {
            helper.addToTag(AllCreatePonderTags.KINETIC_APPLIANCES)
                    .add(CreateLighting.id("rotating_beacon_" + color.id()));
        }
        helper.addToTag(AllCreatePonderTags.KINETIC_APPLIANCES)
                .add(CreateLighting.id("light_controller"));
        helper.addToTag(AllCreatePonderTags.REDSTONE)
                .add(CreateLighting.id("light_controller"))
                .add(CreateLighting.id("signal_light"));
    }
}
