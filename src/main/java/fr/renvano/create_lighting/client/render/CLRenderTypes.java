package fr.renvano.create_lighting.client.render;

import net.minecraft.client.renderer.RenderType;

/**
 * Render types of the mod's own geometry.
 */
public final class CLRenderTypes {
    /**
     * Beams and halos, as written by {@link BeamRenderer}: position + colour quads, translucent (the per-vertex
     * alpha makes the falloff) and unculled (a cone is seen from inside as well as outside).
     */
    public static final RenderType BEAM = RenderType.debugQuads();

    private CLRenderTypes() {
    }
}
