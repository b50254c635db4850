// Stand-in for Minecraft's RenderType: a named way of drawing, opaque or translucent.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped", false);
    private static final RenderType DEBUG_QUADS = new RenderType("debug_quads", true);

    private final String name;
    private final boolean translucent;

    private RenderType(String name, boolean translucent) {
        this.name = name;
        this.translucent = translucent;
    }

    public static RenderType cutoutMipped() {
        return CUTOUT_MIPPED;
    }

    /** Position and colour quads, translucent and unculled. */
    public static RenderType debugQuads() {
        return DEBUG_QUADS;
    }

    @Override
    public String toString() {
        return translucent ? name + " (translucent)" : name;
    }
}
