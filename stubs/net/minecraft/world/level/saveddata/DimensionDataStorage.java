// Stand-in for Minecraft's DimensionDataStorage: a level's saved data by name, kept as tags while saved.
package net.minecraft.world.level.saveddata;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n)
                ? factory.deserializer().apply(saved.get(n), ServerLevel.REGISTRIES)
                : factory.constructor().get());
    }

    public Map<String, CompoundTag> save(HolderLookup.Provider registries) {
        Map<String, CompoundTag> out = new HashMap<>(saved);
        // Saves every cached entry, dirty or not; the game saves only data marked dirty.
        cache.forEach((name, data) -> out.put(name, data.save(new CompoundTag(), registries)));
        return out;
    }

    public void load(Map<String, CompoundTag> tags) {
        saved.putAll(tags);
    }
}
