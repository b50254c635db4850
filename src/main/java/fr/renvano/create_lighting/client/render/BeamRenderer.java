package fr.renvano.create_lighting.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * Low-level cone/disc beam geometry, written into whatever {@link VertexConsumer} the caller provides.
 *
 * <p>All methods take the live {@link PoseStack.Pose} of the current {@link PoseStack} (so they compose with any
 * existing translation/billboarding) plus explicit floats for placement and per-vertex alpha for the
 * gradient falloff.
 */
public final class BeamRenderer {
    private BeamRenderer() {
    }

    /**
     * A "cone" beam with a four-sided cross-section, from radius 0 at {@code start}
     * (pointing +X at the local origin) out to radius {@code endHalf} at {@code start + length}, with the
     * alpha fading to transparent by the far end.
     *
     * @param start     distance along +X where the cone starts
     * @param length    total cone length along the beam axis
     * @param endHalf   cross-section radius at the far end (the beam "width")
     * @param alphaStart per-vertex alpha at the apex; the far end is always 0
     */
    public static void cone(VertexConsumer vc, PoseStack.Pose pose, float start, float length,
                            float endHalf, int r, int g, int b, int alphaStart) {
        // The apex sits on the axis at start and the far ring at end, so a length of 0 collapses
        // the cone to a point.
        float end = start + length;
        // Four cross-section corners in the YZ plane.
        float[] yc = {endHalf, endHalf, -endHalf, -endHalf};
        float[] zc = {endHalf, -endHalf, -endHalf, endHalf};

        // Each side is written as four vertices with the apex repeated, so a triangular face fills
        // one four-vertex primitive. Alpha runs from alphaStart at the apex to 0 at the ring.
        for (int i = 0; i < 4; i++) {
            // The bit mask wraps corner 3 back to 0. It only works because there are exactly four
            // corners.
            int j = (i + 1) & 3;
            vertex(vc, pose, start, 0f, 0f, r, g, b, alphaStart);   // apex (bright)
            vertex(vc, pose, end, yc[i], zc[i], r, g, b, 0);        // far ring, fully transparent
            vertex(vc, pose, end, yc[j], zc[j], r, g, b, 0);
            vertex(vc, pose, start, 0f, 0f, r, g, b, alphaStart);
        }
    }

    /**
     * A disc with a bright centre fading out to the rim. The disc lies in the local XY plane (facing +Z),
     * so the caller billboards it by orienting the pose toward the camera.
     */
    public static void disc(VertexConsumer vc, PoseStack.Pose pose, float radius, int segments,
                            int r, int g, int b, int alphaCenter) {
        // Zero or negative segments draw nothing. Angles are recomputed from i rather than
        // accumulated, so the last edge ends at 2π without drift. For example, 12 segments gives
        // 30° wedges.
        for (int i = 0; i < segments; i++) {
            double a0 = (Math.PI * 2 * i) / segments;
            double a1 = (Math.PI * 2 * (i + 1)) / segments;
            float x0 = (float) Math.cos(a0) * radius;
            float y0 = (float) Math.sin(a0) * radius;
            float x1 = (float) Math.cos(a1) * radius;
            float y1 = (float) Math.sin(a1) * radius;
            vertex(vc, pose, 0f, 0f, 0f, r, g, b, alphaCenter);
            vertex(vc, pose, x0, y0, 0f, r, g, b, 0);
            vertex(vc, pose, x1, y1, 0f, r, g, b, 0);
            vertex(vc, pose, 0f, 0f, 0f, r, g, b, alphaCenter);
        }
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float z,
                               int r, int g, int b, int a) {
        // Colour channels are 0–255 ints, not 0–1 floats.
        vc.addVertex(pose, x, y, z).setColor(r, g, b, a);
    }
}
