package fr.renvano.create_lighting.content.controller;

import net.minecraft.util.StringRepresentable;

/**
 * What the controller does with the power between its ends.
 */
public enum ControllerMode implements StringRepresentable {
    PASS("pass"),
    INVERT("invert"),
    ROTATION("rotation"),
    SPEED("speed");

    private final String name;

    ControllerMode(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /** Whether this mode reads the rotation it receives rather than its redstone input. */
    public boolean usesRotation() {
        return this == ROTATION || this == SPEED;
    }
}
