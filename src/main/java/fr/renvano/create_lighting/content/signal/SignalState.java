package fr.renvano.create_lighting.content.signal;

import net.minecraft.util.StringRepresentable;

/** The three indications of a signal. */
public enum SignalState implements StringRepresentable {
    RED("red"),
    YELLOW("yellow"),
    GREEN("green");

    private final String name;

    SignalState(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /** Maps a signal power to an indication: none is red, below 8 yellow, otherwise green. */
    public static SignalState fromPower(int power) {
        // Zero or negative power is red, 1 to 7 is yellow, and 8 or more is green.
        if (power <= 0) return RED;
        return power < 8 ? YELLOW : GREEN;
    }
}
