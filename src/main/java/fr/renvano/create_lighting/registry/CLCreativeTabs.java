/*
 * Registers the mod's single creative tab, whose contents come entirely from CLItems in a fixed
 * order. Both the icon and the display list are suppliers, read only when the tab is built. By
 * then every item holder they touch must be bound.
 */
package fr.renvano.create_lighting.registry;

import fr.renvano.create_lighting.content.base.BeaconColor;
import fr.renvano.create_lighting.content.lamp.LampColor;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CLCreativeTabs {

    private CLCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "create_lighting");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.create_lighting"))
                    .icon(() -> CLItems.ROTATING_BEACONS.get(BeaconColor.ORANGE).get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        output.accept(CLItems.INDUSTRIAL_LAMP.get());
                        output.accept(CLItems.CAGE_LIGHT.get());
                        // Each family loops over every colour before the next family starts, so
                        // the tab groups items by kind: all panel lights, then all bulkhead lamps,
                        // and so on. A colour missing from one of these maps would make get return
                        // null and fail at this point.
                        for (LampColor c : LampColor.values()) output.accept(CLItems.PANEL_LIGHTS.get(c).get());
                        for (LampColor c : LampColor.values()) output.accept(CLItems.BULKHEAD_LAMPS.get(c).get());
                        for (LampColor c : LampColor.values()) output.accept(CLItems.NEON_TUBES.get(c).get());
                        for (LampColor c : LampColor.values()) output.accept(CLItems.STREET_LAMPS.get(c).get());
                        for (LampColor c : LampColor.values()) output.accept(CLItems.PENDANT_LAMPS.get(c).get());
                        for (LampColor c : LampColor.values()) output.accept(CLItems.WALKWAY_LIGHTS.get(c).get());
                        output.accept(CLItems.SPOTLIGHT.get());
                        for (BeaconColor c : BeaconColor.values()) output.accept(CLItems.ROTATING_BEACONS.get(c).get());
                        output.accept(CLItems.WARNING_BEACON.get());
                        output.accept(CLItems.SIGNAL_LIGHT.get());
                        output.accept(CLItems.LIGHT_CONTROLLER.get());
                    })
                    .build());
}
