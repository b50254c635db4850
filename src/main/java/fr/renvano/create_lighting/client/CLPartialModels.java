/*
 * Declares the partial models that the renderers draw apart from the normal block models, each
 * resolved under the mod's block/ model folder.
 */
package fr.renvano.create_lighting.client;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import fr.renvano.create_lighting.CreateLighting;

public final class CLPartialModels {

    public static final PartialModel BEACON_SHAFT = block("rotating_beacon/shaft_stub");
    public static final PartialModel BEACON_SPINNER_BODY = block("rotating_beacon/spinner_body");
    public static final PartialModel BEACON_SPINNER_LENS = block("rotating_beacon/spinner_lens");
    public static final PartialModel WARNING_LENS_GLOW = block("warning_beacon/lens_glow");

    private CLPartialModels() {}

    /**
     * For example, "warning_beacon/lens_glow" becomes
     * create_lighting:block/warning_beacon/lens_glow.
     */
    private static PartialModel block(String path) {
        return PartialModel.of(CreateLighting.id("block/" + path));
    }

    public static void init() {
        // Force static init.
    }
}
