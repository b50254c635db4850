/*
 * Connects the mod to Ponder, which calls these methods itself once the plugin is added on the
 * client. The plugin reports the mod id and passes scene and tag registration to CLPonderScenes
 * and CLPonderTags. It also trims the Ponder index so that each colored block family appears only
 * once.
 */
package fr.renvano.create_lighting.client.ponder;

import fr.renvano.create_lighting.CreateLighting;
import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlock;
import fr.renvano.create_lighting.content.lamp.BulkheadLampBlock;
import fr.renvano.create_lighting.content.lamp.LampColor;
import fr.renvano.create_lighting.content.lamp.NeonTubeBlock;
import fr.renvano.create_lighting.content.lamp.PanelLightBlock;
import fr.renvano.create_lighting.content.lamp.PendantLampBlock;
import fr.renvano.create_lighting.content.lamp.StreetLampBlock;
import fr.renvano.create_lighting.content.lamp.WalkwayLightBlock;
import fr.renvano.create_lighting.registry.CLBlocks;

import net.createmod.ponder.api.registration.IndexExclusionHelper;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class CLPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        return CreateLighting.MOD_ID;
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        CLPonderScenes.register(helper);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        CLPonderTags.register(helper);
    }

    /**
     * Each call hides the other blocks of the given class from the index and keeps only the block
     * passed as the representative.
     */
    @Override
    public void indexExclusions(IndexExclusionHelper helper) {
        // Only one color variant of each block family stays in the Ponder index.
        helper.excludeBlockVariants(RotatingBeaconBlock.class,
                CLBlocks.ROTATING_BEACONS.get(BeaconColor.ORANGE).get());
        // Each color lookup returns a holder whose get() gives the registered block, so the blocks
        // must already be registered when Ponder builds its index.
        helper.excludeBlockVariants(PanelLightBlock.class,
                CLBlocks.PANEL_LIGHTS.get(LampColor.WHITE).get());
        helper.excludeBlockVariants(BulkheadLampBlock.class,
                CLBlocks.BULKHEAD_LAMPS.get(LampColor.WHITE).get());
        helper.excludeBlockVariants(NeonTubeBlock.class,
                CLBlocks.NEON_TUBES.get(LampColor.WHITE).get());
        helper.excludeBlockVariants(StreetLampBlock.class,
                CLBlocks.STREET_LAMPS.get(LampColor.WHITE).get());
        helper.excludeBlockVariants(PendantLampBlock.class,
                CLBlocks.PENDANT_LAMPS.get(LampColor.WHITE).get());
        helper.excludeBlockVariants(WalkwayLightBlock.class,
                CLBlocks.WALKWAY_LIGHTS.get(LampColor.WHITE).get());
    }
}
