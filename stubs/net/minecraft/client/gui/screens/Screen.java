// Stand-in for Minecraft's Screen: a GUI screen; the Shift key's state is set by the host's input.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    /** Whether Shift is held, as the host's keyboard reports it. */
    public static boolean shiftDown;
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Returns the field the host sets, where Minecraft polls both Shift keys of the window.
     */
    public static boolean hasShiftDown() {
        return shiftDown;
    }
}
