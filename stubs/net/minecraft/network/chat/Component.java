// Stand-in for Minecraft's Component: chat and tooltip text.
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    /** The text as the player reads it, translated through the language file. */
    String getString();
}
