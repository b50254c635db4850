// Stand-in for Minecraft's MultiBufferSource: hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joml.AxisAngle4f;
import org.joml.Vector3f;

/**
 * Minecraft's BufferSource fills vertex buffers to be drawn; this one gives each render type a
 * Recorder that keeps every vertex with its colour and light, and describe turns these into text,
 * naming model quads and grouping fans of quads into cones and discs.
 */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** Records every vertex drawn, per render type, in the coordinates of the pose stack's root. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new Recorder());
        }

        /** Per render type in first-use order: quads, colours, alphas, lights; then each model, cone and disc. */
        public List<String> describe() {
            List<String> out = new ArrayList<>();
            buffers.forEach((type, recorder) -> recorder.describe(type, out));
            return out;
        }

        public static final class Recorder implements VertexConsumer {
            private static final Vector3f CENTRE = new Vector3f(0.5f, 0.5f, 0.5f);

            private final List<Vector3f> points = new ArrayList<>();
            private final List<int[]> colourLight = new ArrayList<>();
            private final Map<Integer, String> models = new HashMap<>();

            @Override
            public VertexConsumer addVertex(float x, float y, float z) {
                points.add(new Vector3f(x, y, z));
                // Colour starts at 0 and light at -1, so a vertex whose light is never set is left
                // out of the light list.
                colourLight.add(new int[] {0, -1});
                return this;
            }

            @Override
            public VertexConsumer setColor(int red, int green, int blue, int alpha) {
                colourLight.get(colourLight.size() - 1)[0] = red << 24 | green << 16 | blue << 8 | alpha;
                return this;
            }

            @Override
            public VertexConsumer setLight(int packedLight) {
                colourLight.get(colourLight.size() - 1)[1] = packedLight;
                return this;
            }

            /** Names the quad just written as the given model, turned by the given rotation. */
            public void model(String model, AxisAngle4f rotation) {
                float angle = rotation.angle;
                Vector3f axis = new Vector3f(rotation.x, rotation.y, rotation.z);
                if (angle > Math.PI) {
                    angle = (float) (2 * Math.PI - angle);
                    axis.negate();
                }
                models.put(points.size() / 4 - 1,
                        model + " rot " + num(Math.toDegrees(angle)) + " deg about " + point(axis));
            }

            void describe(RenderType type, List<String> out) {
                int quads = points.size() / 4;
                Set<String> colours = new LinkedHashSet<>();
                Set<String> lights = new LinkedHashSet<>();
                int minAlpha = 255;
                int maxAlpha = 0;
                for (int i = 0; i < points.size(); i++) {
                    int[] cl = colourLight.get(i);
                    if (i % 4 == 0) {
                        colours.add(String.format("%08X", cl[0]));
                    }
                    minAlpha = Math.min(minAlpha, cl[0] & 255);
                    maxAlpha = Math.max(maxAlpha, cl[0] & 255);
                    if (cl[1] >= 0) {
                        lights.add(String.format("%06X", cl[1]));
                    }
                }
                out.add(type + ": " + quads + " quads, colours " + colours + ", alpha " + minAlpha + "-" + maxAlpha
                        + ", light " + lights);
                for (int q = 0; q < quads; ) {
                    String model = models.get(q);
                    if (model != null) {
                        int[] cl = colourLight.get(q * 4);
                        out.add(String.format("  model %s colour %08X light %06X", model, cl[0], cl[1]));
                        q++;
                        continue;
                    }
                    int end = q;
                    // A fan continues while quads share quad q's first vertex, and it stops once
                    // the previous quad's third corner returns to q's second corner, closing the
                    // circle.
                    do {
                        end++;
                    } while (end < quads && !models.containsKey(end) && near(at(end, 0), at(q, 0))
                            && !near(at(end - 1, 2), at(q, 1)));
                    out.add("  " + shape(q, end));
                    q = end;
                }
            }

            /** Quads {@code from} to {@code to} share their first vertex: a disc if flat, else a cone. */
            private String shape(int from, int to) {
                Vector3f apex = at(from, 0);
                Vector3f normal = new Vector3f(at(from, 1)).sub(apex)
                        .cross(new Vector3f(at(from, 2)).sub(apex)).normalize();
                Vector3f end = new Vector3f();
                boolean flat = true;
                for (int q = from; q < to; q++) {
                    end.add(at(q, 1));
                    flat &= Math.abs(normal.dot(new Vector3f(at(q, 2)).sub(apex))) < 1e-3f;
                }
                end.div(to - from);
                if (flat) {
                    return "disc " + (to - from) + " segments at " + point(apex) + " radius "
                            + num(apex.distance(at(from, 1)));
                }
                return "cone end " + point(end) + " reach " + num(end.distance(CENTRE));
            }

            private Vector3f at(int quad, int corner) {
                return points.get(quad * 4 + corner);
            }

            private static boolean near(Vector3f a, Vector3f b) {
                return a.distance(b) < 1e-4f;
            }

            private static String point(Vector3f v) {
                return "(" + num(v.x) + ", " + num(v.y) + ", " + num(v.z) + ")";
            }

            private static String num(double x) {
                return String.format(Locale.ROOT, "%.2f", Math.round(x * 100) / 100.0);
            }
        }
    }
}
