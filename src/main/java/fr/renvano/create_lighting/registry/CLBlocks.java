/*
 * Declares every block of the mod in one deferred register. Blocks share a base set of metal
 * properties, and lit blocks add a light level that follows the LIT state property. Single blocks
 * are static fields, while coloured families live in enum-keyed maps that the static block fills
 * with one registration per enum constant. Each registry name is a prefix joined to the colour's
 * id. Each block is created by a supplier only when the registry fires, so the maps hold holders
 * rather than blocks. CLItems reads these holders through the maps, and CLBlockEntityTypes
 * resolves them through get.
 */
package fr.renvano.create_lighting.registry;

import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.beacon.RotatingBeaconBlock;
import fr.renvano.create_lighting.content.controller.LightControllerBlock;
import fr.renvano.create_lighting.content.lamp.BulkheadLampBlock;
import fr.renvano.create_lighting.content.lamp.CageLightBlock;
import fr.renvano.create_lighting.content.lamp.IndustrialLampBlock;
import fr.renvano.create_lighting.content.lamp.LampColor;
import fr.renvano.create_lighting.content.lamp.NeonTubeBlock;
import fr.renvano.create_lighting.content.lamp.PanelLightBlock;
import fr.renvano.create_lighting.content.lamp.PendantLampBlock;
import fr.renvano.create_lighting.content.lamp.StreetLampBlock;
import fr.renvano.create_lighting.content.lamp.WalkwayLightBlock;
import fr.renvano.create_lighting.content.light.LightPointBlock;
import fr.renvano.create_lighting.content.signal.SignalLightBlock;
import fr.renvano.create_lighting.content.spotlight.SpotlightBlock;
import fr.renvano.create_lighting.content.warning.WarningBeaconBlock;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CLBlocks {

    private CLBlocks() {}

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("create_lighting");

    /* ===========================================================================
     * Propriétés communes
     * =========================================================================== */

    /** Propriétés de base : métal, son cuivre, sans occlusion, sans lumière. */
    private static BlockBehaviour.Properties baseProps() {
        // Hardness is 1.5 and blast resistance 4.0, and noOcclusion stops the block from hiding
        // the faces of its neighbours. Callers may chain further setters to override these, as the
        // controller and rotating beacons do.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(1.5f, 4.0f)
                .sound(SoundType.COPPER)
                .noOcclusion();
    }

    /** Propriétés pour un bloc lumineux : émet {@code fallbackLight} lorsque {@code LIT} est vrai, sinon 0. */
    private static BlockBehaviour.Properties litProps(final int fallbackLight) {
        // The level function reads LIT from the state, so any block built with these properties
        // must declare LIT in its state definition or the lookup throws. For example, with
        // litProps(15) a lit state gives 15 and an unlit state gives 0.
        return baseProps().lightLevel(s ->
                s.getValue(BlockStateProperties.LIT) ? fallbackLight : 0);
    }

    /* ===========================================================================
     * Blocs uniques
     * =========================================================================== */

    public static final DeferredBlock<IndustrialLampBlock> INDUSTRIAL_LAMP = BLOCKS.register("industrial_lamp",
            () -> new IndustrialLampBlock(litProps(15)));

    public static final DeferredBlock<CageLightBlock> CAGE_LIGHT = BLOCKS.register("cage_light",
            () -> new CageLightBlock(litProps(12)));

    public static final DeferredBlock<SpotlightBlock> SPOTLIGHT = BLOCKS.register("spotlight",
            () -> new SpotlightBlock(litProps(4)));

    public static final DeferredBlock<WarningBeaconBlock> WARNING_BEACON = BLOCKS.register("warning_beacon",
            () -> new WarningBeaconBlock(litProps(9)));

    /**
     * Light is a constant 7 for every state, so this block needs no LIT property and cannot be
     * dimmed through its state.
     */
    public static final DeferredBlock<SignalLightBlock> SIGNAL_LIGHT = BLOCKS.register("signal_light",
            () -> new SignalLightBlock(baseProps().lightLevel(s -> 7)));

    /**
     * Chaining strength after baseProps replaces 1.5 and 4.0 with 2.0 and 6.0. No lightLevel is
     * set, so the controller emits no light.
     */
    public static final DeferredBlock<LightControllerBlock> LIGHT_CONTROLLER = BLOCKS.register("light_controller",
            () -> new LightControllerBlock(baseProps().strength(2.0f, 6.0f)));

    /** Point lumineux invisible dont la lumière suit la propriété {@code LEVEL}. */
    public static final DeferredBlock<LightPointBlock> LIGHT_POINT = BLOCKS.register("light_point",
            () -> new LightPointBlock(BlockBehaviour.Properties.of()
                    .replaceable()
                    .noCollission()
                    .noLootTable()
                    .air() // traité comme de l'air
                    .pushReaction(PushReaction.DESTROY)
                    .lightLevel(state -> state.getValue(LightPointBlock.LEVEL))));

    /* ===========================================================================
     * Blocs par couleur (panel, bulkhead, néon, lampadaire, suspendue, walkway)
     * =========================================================================== */

    public static final Map<LampColor, DeferredBlock<PanelLightBlock>>    PANEL_LIGHTS   = new EnumMap<>(LampColor.class);
    public static final Map<LampColor, DeferredBlock<BulkheadLampBlock>>  BULKHEAD_LAMPS = new EnumMap<>(LampColor.class);
    public static final Map<LampColor, DeferredBlock<NeonTubeBlock>>      NEON_TUBES     = new EnumMap<>(LampColor.class);
    public static final Map<LampColor, DeferredBlock<StreetLampBlock>>    STREET_LAMPS   = new EnumMap<>(LampColor.class);
    public static final Map<LampColor, DeferredBlock<PendantLampBlock>>   PENDANT_LAMPS  = new EnumMap<>(LampColor.class);
    public static final Map<LampColor, DeferredBlock<WalkwayLightBlock>>  WALKWAY_LIGHTS = new EnumMap<>(LampColor.class);

    /**
     * These maps are declared above the static block, and static initialisers run in textual
     * order, so the maps exist when the loops fill them. Moving them below the block would leave
     * them null during the loops.
     */
    public static final Map<BeaconColor, DeferredBlock<RotatingBeaconBlock>> ROTATING_BEACONS =
            new EnumMap<>(BeaconColor.class);

    static {
        // Phares rotatifs
        for (final BeaconColor color : BeaconColor.values()) {
            // The lambda captures the loop variable, so each supplier builds its own colour. Every
            // colour id must differ, or two registrations would share a name. strength after
            // litProps(5) raises hardness and resistance to 2.0 and 6.0, and keeps light 5 when
            // lit.
            ROTATING_BEACONS.put(color, BLOCKS.register("rotating_beacon_" + color.id(),
                    () -> new RotatingBeaconBlock(
                            litProps(5).strength(2.0f, 6.0f),
                            color)));
        }
        // Lampes décoratives par couleur
        for (final LampColor color : LampColor.values()) {
            // One pass per LampColor registers all six families for that colour, so panel_light,
            // bulkhead_lamp and the rest of the first colour come before any entry of the second.
            // Light when lit is 14 for panels, 13 for bulkhead, neon and pendant lamps, 15 for
            // street lamps and 10 for walkway lights.
            PANEL_LIGHTS.put(color, BLOCKS.register("panel_light_" + color.id(),
                    () -> new PanelLightBlock(litProps(14), color)));

            BULKHEAD_LAMPS.put(color, BLOCKS.register("bulkhead_lamp_" + color.id(),
                    () -> new BulkheadLampBlock(litProps(13), color)));

            NEON_TUBES.put(color, BLOCKS.register("neon_tube_" + color.id(),
                    () -> new NeonTubeBlock(litProps(13), color)));

            STREET_LAMPS.put(color, BLOCKS.register("street_lamp_" + color.id(),
                    () -> new StreetLampBlock(litProps(15), color)));

            PENDANT_LAMPS.put(color, BLOCKS.register("pendant_lamp_" + color.id(),
                    () -> new PendantLampBlock(litProps(13), color)));

            WALKWAY_LIGHTS.put(color, BLOCKS.register("walkway_light_" + color.id(),
                    () -> new WalkwayLightBlock(litProps(10), color)));
        }
    }
}
