// Stand-in for Ponder's PonderIndex: runs the plugins' registrations and keeps what they recorded.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.createmod.ponder.api.registration.IndexExclusionHelper;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public final class PonderIndex {
    public record TagEntry(ResourceLocation id, String title, String description, Item icon, Item mainItem, boolean inIndex) {}

    public record StoryBoardEntry(ResourceLocation schematic, PonderStoryBoard storyBoard, List<ResourceLocation> tags, String namespace) {}

    public record Exclusion(Class<? extends Block> variants, Block kept) {}

    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    private static final Map<ResourceLocation, TagEntry> TAGS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, List<ResourceLocation>> TAG_COMPONENTS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, List<StoryBoardEntry>> STORY_BOARDS = new LinkedHashMap<>();
    private static final List<Exclusion> EXCLUSIONS = new ArrayList<>();

    private PonderIndex() {}

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static void registerAll() {
        TAGS.clear();
        TAG_COMPONENTS.clear();
        STORY_BOARDS.clear();
        EXCLUSIONS.clear();
        for (PonderPlugin plugin : PLUGINS) plugin.registerScenes(new Scenes(plugin.getModId()));
        for (PonderPlugin plugin : PLUGINS) plugin.registerTags(new Tags());
        for (PonderPlugin plugin : PLUGINS) plugin.indexExclusions(new Exclusions());
    }

    /**
     * A read-only copy this stub adds for inspecting what plugins recorded; a later registerAll
     * does not alter a map already returned.
     */
    public static Map<ResourceLocation, List<ResourceLocation>> getTagComponents() {
        return copy(TAG_COMPONENTS);
    }

    public static Map<ResourceLocation, List<StoryBoardEntry>> getStoryBoards() {
        return copy(STORY_BOARDS);
    }

    /**
     * A text dump this stub adds: each tag with its members, then each storyboard once with its
     * component count, since one entry is shared by all components it was added for, then the
     * exclusions.
     */
    public static List<String> describe() {
        List<String> out = new ArrayList<>();
        Set<ResourceLocation> ids = new LinkedHashSet<>(TAGS.keySet());
        ids.addAll(TAG_COMPONENTS.keySet());
        for (ResourceLocation id : ids) {
            TagEntry t = TAGS.get(id);
            out.add(t == null ? "tag " + id : "tag " + id + " \"" + t.title() + "\": " + t.description() + " (icon " + t.icon()
                    + (t.mainItem() == null ? "" : ", main item " + t.mainItem()) + (t.inIndex() ? ", in index)" : ")"));
            out.add("  components: " + String.join(", ", TAG_COMPONENTS.getOrDefault(id, List.of()).stream().map(String::valueOf).toList()));
        }
        Map<StoryBoardEntry, Integer> boards = new LinkedHashMap<>();
        STORY_BOARDS.values().forEach(list -> list.forEach(e -> boards.merge(e, 1, Integer::sum)));
        boards.forEach((e, n) -> out.add("storyboard " + e.schematic() + " for " + n + " component(s), tags " + e.tags()));
        EXCLUSIONS.forEach(x -> out.add("exclude " + x.variants().getSimpleName() + " variants except " + x.kept()));
        return out;
    }

    /**
     * Another text helper of this stub: each storyboard registered for the component is run into a
     * new scene, and only its on-screen steps are listed, whereas Ponder shows scenes in its own
     * screen.
     */
    public static List<String> play(ResourceLocation component) {
        List<String> out = new ArrayList<>();
        for (StoryBoardEntry e : STORY_BOARDS.getOrDefault(component, List.of())) {
            PonderScene scene = new PonderScene(e.namespace());
            e.storyBoard().program(new PonderSceneBuilder(scene), new SceneBuildingUtil() {});
            out.add("scene " + scene.id + " \"" + scene.title + "\"");
            scene.steps.stream().filter(PonderScene.Step::onScreen).forEach(s -> out.add("  " + s));
        }
        return out;
    }

    private static <K, V> Map<K, List<V>> copy(Map<K, List<V>> map) {
        Map<K, List<V>> out = new LinkedHashMap<>();
        map.forEach((k, v) -> out.put(k, List.copyOf(v)));
        return Collections.unmodifiableMap(out);
    }

    private record Scenes(String modId) implements PonderSceneRegistrationHelper<ResourceLocation> {
        @Override
        public MultiSceneBuilder forComponents(ResourceLocation... components) {
            return forComponents(List.of(components));
        }

        @Override
        public MultiSceneBuilder forComponents(Iterable<? extends ResourceLocation> components) {
            List<ResourceLocation> list = new ArrayList<>();
            components.forEach(list::add);
            return new MultiSceneBuilder() {
                @Override
                public MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard, ResourceLocation... tags) {
                    StoryBoardEntry e = new StoryBoardEntry(ResourceLocation.fromNamespaceAndPath(modId, schematicPath), storyBoard, List.of(tags), modId);
                    // One entry object is stored under every component, which is what lets
                    // describe count it.
                    for (ResourceLocation c : list) STORY_BOARDS.computeIfAbsent(c, k -> new ArrayList<>()).add(e);
                    return this;
                }
            };
        }
    }

    private static final class Tags implements PonderTagRegistrationHelper<ResourceLocation> {
        @Override
        public TagBuilder registerTag(ResourceLocation location) {
            return new TagBuilder() {
                String title, description;
                Item icon, mainItem;
                boolean inIndex;

                @Override
                public TagBuilder title(String title) {
                    this.title = title;
                    return this;
                }

                @Override
                public TagBuilder description(String description) {
                    this.description = description;
                    return this;
                }

                @Override
                public TagBuilder addToIndex() {
                    inIndex = true;
                    return this;
                }

                @Override
                public TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem) {
                    if (useAsIcon) icon = item.asItem();
                    if (useAsMainItem) mainItem = item.asItem();
                    return this;
                }

                @Override
                public void register() {
                    TAGS.put(location, new TagEntry(location, title, description, icon, mainItem, inIndex));
                }
            };
        }

        @Override
        public MultiTagBuilder.Tag<ResourceLocation> addToTag(ResourceLocation tag) {
            return new MultiTagBuilder.Tag<>() {
                @Override
                public MultiTagBuilder.Tag<ResourceLocation> add(ResourceLocation component) {
                    List<ResourceLocation> list = TAG_COMPONENTS.computeIfAbsent(tag, k -> new ArrayList<>());
                    if (!list.contains(component)) list.add(component);
                    return this;
                }
            };
        }
    }

    private static final class Exclusions implements IndexExclusionHelper {
        @Override
        public IndexExclusionHelper excludeBlockVariants(Class<? extends Block> blockClazz, Block originalVariant) {
            EXCLUSIONS.add(new Exclusion(blockClazz, originalVariant));
            return this;
        }
    }
}
