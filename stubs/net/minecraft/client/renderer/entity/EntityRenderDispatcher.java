// Stand-in for Minecraft's EntityRenderDispatcher: holds the camera orientation, identity unless set.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private Quaternionf cameraOrientation = new Quaternionf();

    public void overrideCameraOrientation(Quaternionf cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public Quaternionf cameraOrientation() {
        return cameraOrientation;
    }
}
