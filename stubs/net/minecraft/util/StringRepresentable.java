// Stand-in for Minecraft's StringRepresentable: an enum value with its name in saved states.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
