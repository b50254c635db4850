/*
 * Common entry point for the mod. The constructor attaches the block, item, block-entity and
 * creative-tab deferred registers to the mod event bus, registers the server and client config
 * specs, and listens for common setup. During common setup, stress registration is queued. id is
 * the shared helper for building resource locations in the mod's namespace.
 */
package fr.renvano.create_lighting;

import com.mojang.logging.LogUtils;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.registry.CLBlockEntityTypes;
import fr.renvano.create_lighting.registry.CLBlocks;
import fr.renvano.create_lighting.registry.CLCreativeTabs;
import fr.renvano.create_lighting.registry.CLItems;
import fr.renvano.create_lighting.registry.CLStress;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

@Mod(CreateLighting.MOD_ID)
public class CreateLighting {

    public static final String MOD_ID = "create_lighting";

    public static final Logger LOGGER = LogUtils.getLogger();

    public CreateLighting(IEventBus modBus, ModContainer container) {
        CLBlocks.BLOCKS.register(modBus);
        CLItems.ITEMS.register(modBus);
        CLBlockEntityTypes.BLOCK_ENTITY_TYPES.register(modBus);
        CLCreativeTabs.TABS.register(modBus);

        container.registerConfig(ModConfig.Type.SERVER, CLConfig.SERVER_SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, CLConfig.CLIENT_SPEC);

        modBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers CLStress::register until the parallel setup phase ends, then runs it
        // on the main thread instead of a loader worker thread.
        event.enqueueWork(CLStress::register);
    }

    /**
     * Builds a location under the mod's namespace, for example id("block/x") gives
     * create_lighting:block/x.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
