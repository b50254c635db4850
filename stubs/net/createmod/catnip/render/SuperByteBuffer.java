// Stand-in for Catnip's SuperByteBuffer: a partial model with its transforms, colour and light.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.AxisAngle4f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Quaternionfc;
import org.joml.Vector3f;

public class SuperByteBuffer {
    private final String model;
    private final Matrix4f transforms = new Matrix4f();
    private int color = 0xFFFFFF;
    private int light;

    SuperByteBuffer(String model) {
        this.model = model;
    }

    public SuperByteBuffer center() {
        transforms.translate(0.5f, 0.5f, 0.5f);
        return this;
    }

    public SuperByteBuffer uncenter() {
        transforms.translate(-0.5f, -0.5f, -0.5f);
        return this;
    }

    public SuperByteBuffer rotate(Quaternionfc quaternion) {
        transforms.rotate(quaternion);
        return this;
    }

    public SuperByteBuffer rotateY(float radians) {
        transforms.rotateY(radians);
        return this;
    }

    public SuperByteBuffer color(int color) {
        this.color = color;
        return this;
    }

    public SuperByteBuffer light(int light) {
        this.light = light;
        return this;
    }

    /** Draws the model as one quad, its top face, and names it to a recording consumer. */
    public void renderInto(PoseStack ms, VertexConsumer consumer) {
        Matrix4f m = new Matrix4f(ms.last().pose()).mul(transforms);
        for (int i = 0; i < 4; i++) {
            Vector3f v = m.transformPosition(i / 2, 1, (i + 1) / 2 % 2, new Vector3f());
            // Unlike Catnip, no texture coordinates, overlay or normal are set on these vertices.
            consumer.addVertex(v.x, v.y, v.z)
                    .setColor(color >> 16 & 255, color >> 8 & 255, color & 255, 255)
                    .setLight(light);
        }
        if (consumer instanceof MultiBufferSource.BufferSource.Recorder recorder) {
            recorder.model(model, new AxisAngle4f(transforms.getNormalizedRotation(new Quaternionf())));
        }
    }
}
