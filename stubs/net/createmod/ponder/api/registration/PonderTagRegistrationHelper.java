// Stand-in for Ponder's PonderTagRegistrationHelper: registers tags and fills them with components.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public interface PonderTagRegistrationHelper<T> {
    TagBuilder registerTag(ResourceLocation location);

    MultiTagBuilder.Tag<T> addToTag(ResourceLocation tag);

    interface TagBuilder {
        TagBuilder title(String title);

        TagBuilder description(String description);

        TagBuilder addToIndex();

        TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem);

        void register();
    }

    interface MultiTagBuilder {
        interface Tag<T> {
            Tag<T> add(T component);
        }
    }
}
