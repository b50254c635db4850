// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {

    public byte getElementType() {
        return isEmpty() || get(0) instanceof CompoundTag ? TAG_COMPOUND : 0;
    }

    public CompoundTag getCompound(int i) {
        return get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
