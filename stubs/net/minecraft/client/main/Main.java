// Stand-in for the game and its mod loader: loads the mods through their @Mod classes as NeoForge does,
// then plays the game's part from a console of typed commands, one a line on standard input.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.function.DoubleSupplier;
import java.util.stream.Stream;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Main {
    private final List<ModContainer> mods = new ArrayList<>();
    public ServerLevel level = new ServerLevel();
    private final Player player = new Player();

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        // Minecraft's Main parses launch options and starts the client; this one loads mods with
        // configs from ./config, then runs commands until standard input ends.
        game.load(Path.of("config"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            for (String out : game.run(line)) System.out.println(out);
        }
    }

    /** Constructs each @Mod class of this side with its mod bus, posts the registry and setup events, reads the configs. */
    public void load(Path configDir) throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        Path classes = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> entries = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class") && !p.toString().contains("$")).toList()) {
                String name = classes.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                // initialize is false, so scanning does not run the static initialisers of classes
                // that carry no @Mod.
                Class<?> c = Class.forName(name, false, Main.class.getClassLoader());
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && Arrays.asList(mod.dist()).contains(FMLEnvironment.dist)) entries.add(c);
            }
        }
        // Classes whose @Mod names more sides come first, so a mod's class for both sides is
        // constructed before its client-only one.
        entries.sort((a, b) -> b.getAnnotation(Mod.class).dist().length - a.getAnnotation(Mod.class).dist().length);
        for (Class<?> c : entries) {
            String id = c.getAnnotation(Mod.class).value();
            // The first class with a given id creates its ModContainer; later classes with that id
            // share it.
            ModContainer container = mods.stream().filter(m -> m.getModId().equals(id)).findFirst().orElseGet(() -> {
                mods.add(new ModContainer(id));
                return mods.get(mods.size() - 1);
            });
            Constructor<?> ctor = c.getConstructor(IEventBus.class, ModContainer.class);
            ctor.newInstance(modBus, container);
        }
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.BLOCK, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB)) {
            // Posted once per registry in this fixed order, so block listeners run before item
            // ones.
            modBus.post(new RegisterEvent(key, BuiltInRegistries.REGISTRY.get(key)));
        }
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, configDir);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, configDir);
        // runEnqueuedWork runs the work that setup listeners queued, before renderers and Ponder
        // scenes are registered.
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        PonderIndex.registerAll();
        for (ModContainer m : mods) {
            System.out.printf("Loaded %s: %d blocks, %d items, %d block entity types, %d creative tabs%n", m.getModId(),
                    count(BuiltInRegistries.BLOCK, m), count(BuiltInRegistries.ITEM, m),
                    count(BuiltInRegistries.BLOCK_ENTITY_TYPE, m), count(BuiltInRegistries.CREATIVE_MODE_TAB, m));
            m.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory ->
                    System.out.println("Config screen: " + factory.createScreen(m, null).getTitle().getString()));
        }
    }

    private static long count(Registry<?> registry, ModContainer mod) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(mod.getModId())).count();
    }

    /** Runs one command; returns what it printed. */
    public List<String> run(String line) {
        List<String> out = new ArrayList<>();
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "setblock" -> {
                    level.setBlock(pos(a, 1), parseState(a[4]), Block.UPDATE_ALL);
                    out.add(describe(pos(a, 1)));
                }
                case "place" -> {
                    BlockPos pos = pos(a, 1);
                    // Words after the face are flags: sneak holds shift, and looking dir sets the
                    // facing, north by default; the hit aims at the neighbour behind the face, as
                    // when clicking that block's face.
                    List<String> rest = List.of(a).subList(6, a.length);
                    player.setShiftKeyDown(rest.contains("sneak"));
                    int look = rest.indexOf("looking");
                    player.setLook(look < 0 ? Direction.NORTH : Direction.valueOf(rest.get(look + 1).toUpperCase()));
                    Item item = item(a[4]);
                    Direction face = Direction.valueOf(a[5].toUpperCase());
                    BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos.relative(face.getOpposite()), false);
                    BlockPlaceContext context = new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(item), hit);
                    level.setBlock(pos, ((BlockItem) item).getBlock().getStateForPlacement(context), Block.UPDATE_ALL);
                    out.add(describe(pos));
                }
                case "use" -> {
                    BlockPos pos = pos(a, 1);
                    player.setMainHandItem(a.length > 4 ? new ItemStack(item(a[4])) : ItemStack.EMPTY);
                    BlockState state = level.getBlockState(pos);
                    out.add("result: " + state.useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
                    out.add(describe(pos));
                }
                case "wrench" -> {
                    BlockPos pos = pos(a, 1);
                    BlockState state = level.getBlockState(pos);
                    if (!(state.getBlock() instanceof IWrenchable wrenchable)) throw new IllegalArgumentException("not wrenchable: " + state);
                    BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.valueOf(a[4].toUpperCase()), pos, false);
                    out.add("result: " + wrenchable.onWrenched(state, new UseOnContext(level, player, InteractionHand.MAIN_HAND, ItemStack.EMPTY, hit)));
                    out.add(describe(pos));
                }
                case "rotate" -> {
                    BlockPos pos = pos(a, 1);
                    level.setBlock(pos, level.getBlockState(pos).rotate(Rotation.valueOf(a[4].toUpperCase())), Block.UPDATE_ALL);
                    out.add(describe(pos));
                }
                case "speed" -> {
                    BlockPos pos = pos(a, 1);
                    BlockState state = level.getBlockState(pos);
                    if (!(level.getBlockEntity(pos) instanceof KineticBlockEntity kinetic)) throw new IllegalArgumentException("not kinetic: " + state);
                    Direction face = Direction.valueOf(a[4].toUpperCase());
                    float rpm = Float.parseFloat(a[5]);
                    if (!(state.getBlock() instanceof IRotate rotate) || !rotate.hasShaftTowards(level, pos, state, face)) {
                        out.add("error: no shaft on the " + face.getSerializedName() + " face of " + state);
                    } else {
                        float previous = kinetic.getSpeed();
                        kinetic.setSpeed(rpm);
                        // onSpeedChanged is called only when setSpeed leaves a different speed,
                        // with the old speed as its argument.
                        if (previous != kinetic.getSpeed()) kinetic.onSpeedChanged(previous);
                    }
                    out.add(describe(pos));
                }
                case "tick" -> {
                    int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < n; i++) level.tick();
                    out.add("ticked " + n + ", game time " + level.getGameTime());
                }
                case "show" -> out.add(describe(pos(a, 1)));
                case "lights" -> {
                    TreeMap<String, Integer> points = new TreeMap<>();
                    level.getBlocks().forEach((p, s) -> {
                        if (s.toString().startsWith("create_lighting:light_point")) points.put(p.toString(), s.getLightEmission(level, p));
                    });
                    out.add(points.size() + " light points");
                    points.forEach((p, l) -> out.add("  " + p + " level " + l));
                }
                case "render" -> {
                    BlockEntity be = level.getBlockEntity(pos(a, 1));
                    if (be == null) throw new IllegalArgumentException("no block entity at " + pos(a, 1));
                    @SuppressWarnings("unchecked")
                    BlockEntityRenderer<BlockEntity> renderer = ((BlockEntityRendererProvider<BlockEntity>) BlockEntityRenderers.PROVIDERS
                            .get(be.getType())).create(new BlockEntityRendererProvider.Context());
                    AnimationTickHolder.setPartialTicks(a.length > 4 ? Float.parseFloat(a[4]) : 0f);
                    MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
                    renderer.render(be, AnimationTickHolder.getPartialTicks(level), new PoseStack(), buffers,
                            be.getBlockState().getLightEmission(level, be.getBlockPos()) << 4, 0);
                    out.addAll(buffers.describe());
                }
                case "tooltip" -> {
                    Screen.shiftDown = a.length > 2 && a[2].equals("shift");
                    for (Component c : new ItemStack(item(a[1])).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)) {
                        out.add(c.getString());
                    }
                    Screen.shiftDown = false;
                }
                case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).forEach(id -> {
                    CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                    tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
                    out.add(tab.getDisplayName().getString() + " (" + id + "), icon " + tab.getIconItem() + ", " + tab.getDisplayItems().size() + " items:");
                    tab.getDisplayItems().forEach(s -> out.add("  " + s));
                });
                case "ponder" -> {
                    out.addAll(a.length > 1 ? PonderIndex.play(ResourceLocation.parse(a[1])) : PonderIndex.describe());
                    if (out.isEmpty()) out.add("error: no storyboard for " + a[1]);
                }
                case "stress" -> {
                    DoubleSupplier impact = BlockStressValues.IMPACTS.get(block(a[1]));
                    out.add(impact == null ? "no stress impact" : "stress impact " + impact.getAsDouble() + " per rpm");
                }
                case "reload" -> {
                    level = level.reload();
                    out.add("level saved and loaded again, game time " + level.getGameTime());
                }
                default -> out.add("error: unknown command " + a[0]);
            }
        } catch (RuntimeException e) {
            // Any runtime failure, such as a bad number, a missing word or an unknown id, becomes
            // one error line, so the console keeps reading.
            out.add("error: " + e);
        }
        return out;
    }

    private String describe(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        StringBuilder sb = new StringBuilder(pos + ": " + state + ", light " + state.getLightEmission(level, pos) + ", signal");
        for (Direction side : Direction.values()) sb.append(' ').append(side.getSerializedName()).append('=').append(state.getSignal(level, pos, side.getOpposite()));
        BlockEntity be = level.getBlockEntity(pos);
        if (be != null) sb.append(", data ").append(be.saveWithoutMetadata(ServerLevel.REGISTRIES));
        return sb.toString();
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static Block block(String id) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block;
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    /** {@code namespace:path[prop=value,...]}, as /setblock reads it. */
    static BlockState parseState(String text) {
        int open = text.indexOf('[');
        Block block = block(open < 0 ? text : text.substring(0, open));
        BlockState state = block.defaultBlockState();
        if (open >= 0) {
            for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split("=");
                Property<?> property = block.getStateDefinition().getProperty(kv[0]);
                if (property == null) throw new IllegalArgumentException("unknown property " + kv[0] + " of " + block);
                state = with(state, property, kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value)
                .orElseThrow(() -> new IllegalArgumentException("bad value " + value + " for " + property.getName())));
    }
}
