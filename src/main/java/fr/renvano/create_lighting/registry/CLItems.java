/*
 * Registers one plain block item per block declared in CLBlocks, reusing each block's registry
 * name so that item and block share an id. Coloured items go into enum-keyed maps parallel to the
 * block maps. The static block fills them by looking up the matching block holder for each colour.
 * Reading CLBlocks' maps here first initialises that class if needed, so its maps are already full
 * when they are read.
 */
package fr.renvano.create_lighting.registry;

import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.lamp.LampColor;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CLItems {

    private CLItems() {}

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("create_lighting");

    // Blocs uniques
    public static final DeferredItem<BlockItem> INDUSTRIAL_LAMP =
            ITEMS.registerSimpleBlockItem("industrial_lamp", CLBlocks.INDUSTRIAL_LAMP);
    public static final DeferredItem<BlockItem> CAGE_LIGHT =
            ITEMS.registerSimpleBlockItem("cage_light", CLBlocks.CAGE_LIGHT);
    public static final DeferredItem<BlockItem> SPOTLIGHT =
            ITEMS.registerSimpleBlockItem("spotlight", CLBlocks.SPOTLIGHT);
    public static final DeferredItem<BlockItem> WARNING_BEACON =
            ITEMS.registerSimpleBlockItem("warning_beacon", CLBlocks.WARNING_BEACON);
    public static final DeferredItem<BlockItem> SIGNAL_LIGHT =
            ITEMS.registerSimpleBlockItem("signal_light", CLBlocks.SIGNAL_LIGHT);
    public static final DeferredItem<BlockItem> LIGHT_CONTROLLER =
            ITEMS.registerSimpleBlockItem("light_controller", CLBlocks.LIGHT_CONTROLLER);

    // Blocs par couleur
    public static final Map<BeaconColor, DeferredItem<BlockItem>> ROTATING_BEACONS  = new EnumMap<>(BeaconColor.class);
    public static final Map<LampColor,   DeferredItem<BlockItem>> PANEL_LIGHTS      = new EnumMap<>(LampColor.class);
    public static final Map<LampColor,   DeferredItem<BlockItem>> BULKHEAD_LAMPS    = new EnumMap<>(LampColor.class);
    public static final Map<LampColor,   DeferredItem<BlockItem>> NEON_TUBES        = new EnumMap<>(LampColor.class);
    public static final Map<LampColor,   DeferredItem<BlockItem>> STREET_LAMPS      = new EnumMap<>(LampColor.class);
    public static final Map<LampColor,   DeferredItem<BlockItem>> PENDANT_LAMPS     = new EnumMap<>(LampColor.class);
    public static final Map<LampColor,   DeferredItem<BlockItem>> WALKWAY_LIGHTS    = new EnumMap<>(LampColor.class);

    static {
        for (final BeaconColor c : BeaconColor.values()) {
            // CLBlocks.ROTATING_BEACONS.get(c) returns the holder, not the block, so no block is
            // resolved at this point. The item keeps the holder and is only built when the item
            // registry fires.
            ROTATING_BEACONS.put(c, ITEMS.registerSimpleBlockItem("rotating_beacon_" + c.id(), CLBlocks.ROTATING_BEACONS.get(c)));
        }
        for (final LampColor c : LampColor.values()) {
            // Each prefix matches the one used in CLBlocks, so panel_light_ plus the colour id
            // names both the block and its item. Changing a prefix in only one of the two files
            // would make block and item names diverge. A colour absent from the block map would
            // pass a null holder here.
            PANEL_LIGHTS.put(c,     ITEMS.registerSimpleBlockItem("panel_light_"     + c.id(), CLBlocks.PANEL_LIGHTS.get(c)));
            BULKHEAD_LAMPS.put(c,   ITEMS.registerSimpleBlockItem("bulkhead_lamp_"   + c.id(), CLBlocks.BULKHEAD_LAMPS.get(c)));
            NEON_TUBES.put(c,       ITEMS.registerSimpleBlockItem("neon_tube_"       + c.id(), CLBlocks.NEON_TUBES.get(c)));
            STREET_LAMPS.put(c,     ITEMS.registerSimpleBlockItem("street_lamp_"     + c.id(), CLBlocks.STREET_LAMPS.get(c)));
            PENDANT_LAMPS.put(c,    ITEMS.registerSimpleBlockItem("pendant_lamp_"    + c.id(), CLBlocks.PENDANT_LAMPS.get(c)));
            WALKWAY_LIGHTS.put(c,   ITEMS.registerSimpleBlockItem("walkway_light_"   + c.id(), CLBlocks.WALKWAY_LIGHTS.get(c)));
        }
    }
}
