/*
 * Client-only entry point, constructed only when running on the physical client. It forces the
 * partial models to load and adds the Ponder plugin to the index. It also registers renderers for
 * four block-entity types when the renderer registration event fires, and offers NeoForge's
 * generic configuration screen for this mod's configs.
 */
package fr.renvano.create_lighting;

import fr.renvano.create_lighting.client.CLPartialModels;
import fr.renvano.create_lighting.client.ponder.CLPonderPlugin;
import fr.renvano.create_lighting.client.render.LightControllerRenderer;
import fr.renvano.create_lighting.client.render.RotatingBeaconRenderer;
import fr.renvano.create_lighting.client.render.SpotlightRenderer;
import fr.renvano.create_lighting.client.render.WarningBeaconRenderer;
import fr.renvano.create_lighting.registry.CLBlockEntityTypes;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = CreateLighting.MOD_ID, dist = Dist.CLIENT)
public class CreateLightingClient {

    public CreateLightingClient(IEventBus modBus, ModContainer container) {
        // Touching the class runs its static initializers, so every partial model is created
        // during mod construction rather than on first use by a renderer.
        CLPartialModels.init();
        PonderIndex.addPlugin(new CLPonderPlugin());
        // The listener's event type is taken from the method's parameter, so this runs only for
        // renderer registration.
        modBus.addListener(CreateLightingClient::registerRenderers);
        // ConfigurationScreen::new builds an editing screen from the config specs registered on
        // this container whenever the mod list asks for one.
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                ConfigurationScreen::new);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // get() on each holder needs the block-entity types to be registered already, which holds
        // because this event fires after registration.
        event.registerBlockEntityRenderer(CLBlockEntityTypes.ROTATING_BEACON.get(),
                RotatingBeaconRenderer::new);
        event.registerBlockEntityRenderer(CLBlockEntityTypes.SPOTLIGHT.get(),
                SpotlightRenderer::new);
        event.registerBlockEntityRenderer(CLBlockEntityTypes.WARNING_BEACON.get(),
                WarningBeaconRenderer::new);
        event.registerBlockEntityRenderer(CLBlockEntityTypes.LIGHT_CONTROLLER.get(),
                LightControllerRenderer::new);
    }
}
