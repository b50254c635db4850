/*
 * Registers the mod's four block entity types under the create_lighting namespace through one
 * deferred register, each built lazily from block holders kept in CLBlocks. Each factory lambda
 * creates its block entity by reading the type back from its own holder. This works because the
 * lambda runs only when a block entity is created, after registration is complete. The rotating
 * beacon type is bound to every colour variant at once, while the other three are bound to a
 * single block each.
 */
package fr.renvano.create_lighting.registry;

import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlockEntity;
import fr.renvano.create_lighting.content.controller.LightControllerBlockEntity;
import fr.renvano.create_lighting.content.spotlight.SpotlightBlockEntity;
import fr.renvano.create_lighting.content.warning.WarningBeaconBlockEntity;

import java.util.Collection;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CLBlockEntityTypes {

    private CLBlockEntityTypes() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "create_lighting");

    /**
     * The supplier calls get on block holders, so the blocks must already be registered when this
     * registry is filled. Passing null to build attaches no data-fixer type. Referring to
     * ROTATING_BEACON inside its own initialiser compiles because the reference sits in a lambda
     * that is evaluated only later.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RotatingBeaconBlockEntity>> ROTATING_BEACON =
            BLOCK_ENTITY_TYPES.register("rotating_beacon",
                    () -> BlockEntityType.Builder.of(
                            (pos, state) -> new RotatingBeaconBlockEntity(CLBlockEntityTypes.ROTATING_BEACON.get(), pos, state),
                            toArray(CLBlocks.ROTATING_BEACONS.values())
                    ).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LightControllerBlockEntity>> LIGHT_CONTROLLER =
            BLOCK_ENTITY_TYPES.register("light_controller",
                    () -> BlockEntityType.Builder.of(
                            (pos, state) -> new LightControllerBlockEntity(CLBlockEntityTypes.LIGHT_CONTROLLER.get(), pos, state),
                            CLBlocks.LIGHT_CONTROLLER.get()
                    ).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SpotlightBlockEntity>> SPOTLIGHT =
            BLOCK_ENTITY_TYPES.register("spotlight",
                    () -> BlockEntityType.Builder.of(
                            (pos, state) -> new SpotlightBlockEntity(CLBlockEntityTypes.SPOTLIGHT.get(), pos, state),
                            CLBlocks.SPOTLIGHT.get()
                    ).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WarningBeaconBlockEntity>> WARNING_BEACON =
            BLOCK_ENTITY_TYPES.register("warning_beacon",
                    () -> BlockEntityType.Builder.of(
                            (pos, state) -> new WarningBeaconBlockEntity(CLBlockEntityTypes.WARNING_BEACON.get(), pos, state),
                            CLBlocks.WARNING_BEACON.get()
                    ).build(null));

    /**
     * Convertit une collection de blocs différés en {@code Block[]} pour
     * {@code BlockEntityType.Builder.of(...)}.
     */
    private static Block[] toArray(Collection<? extends DeferredBlock<?>> blocks) {
        // Resolves each holder in the collection's iteration order. For the EnumMap values passed
        // here, that is the enum declaration order. An empty collection yields an empty array.
        return blocks.stream().map(DeferredHolder::get).toArray(Block[]::new);
    }
}
