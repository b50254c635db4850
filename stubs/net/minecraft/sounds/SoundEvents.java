// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent COMPARATOR_CLICK = new SoundEvent();

    private SoundEvents() {}
}
