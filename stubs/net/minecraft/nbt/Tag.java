// Stand-in for Minecraft's NBT Tag: a value in saved data.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;
}
