/*
 * Checks what loading the mod sets up: registry counts, the creative tab and its order, stress
 * impacts, server config fallback and file loading, and item tooltips. The config test first
 * unloads the server config, then loads a written TOML file through the config tracker. The
 * tooltip test runs the tooltip command for every item in the mod's namespace.
 */
package fr.renvano.create_lighting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renvano.create_lighting.config.BeaconLightMode;
import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.registry.CLCreativeTabs;
import fr.renvano.create_lighting.registry.CLItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest {
    private final Main game = TestGame.get();

    /**
     * Counts registry entries in the mod's namespace only, so entries from the game and other mods
     * do not affect the totals.
     */
    private static long ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(CreateLighting.MOD_ID)).count();
    }

    @Test
    void loadingRegistersBlocksItemsBlockEntitiesTabAndStress() {
        // There is one more block than items, and the tab shows exactly the 90 items, from the
        // industrial lamp first to the light controller last.
        assertEquals(91, ours(BuiltInRegistries.BLOCK));
        assertEquals(90, ours(BuiltInRegistries.ITEM));
        assertEquals(4, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        CreativeModeTab tab = CLCreativeTabs.MAIN.get();
        // The tab's display list is only filled by buildContents, so it must run before
        // getDisplayItems is read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
        assertEquals("Create Lighting", tab.getDisplayName().getString());
        assertEquals(90, tab.getDisplayItems().size());
        assertEquals(CLItems.INDUSTRIAL_LAMP.get(), tab.getDisplayItems().get(0).getItem());
        assertEquals(CLItems.LIGHT_CONTROLLER.get(), tab.getDisplayItems().get(89).getItem());
        assertEquals(List.of("stress impact 0.5 per rpm"), game.run("stress create_lighting:rotating_beacon_red"));
        assertEquals(List.of("stress impact 0.25 per rpm"), game.run("stress create_lighting:light_controller"));
    }

    @Test
    void settingsFallBackToDefaultsUntilLoadedThenFollowTheFile(@TempDir Path dir) throws Exception {
        // Unloading the server config makes the helper getters return their defaults, and
        // lightLevel returns the passed fallback. Reading the raw value directly throws instead.
        CLConfig.SERVER_SPEC.acceptConfig(null);
        assertEquals(16, CLConfig.spotlightRange());
        assertEquals(BeaconLightMode.SWEEP, CLConfig.beaconLightMode());
        assertEquals(15, CLConfig.lightLevel(CLConfig.SERVER.industrialLampLight, 15));
        assertThrows(IllegalStateException.class, CLConfig.SERVER.industrialLampLight::get);

        // The file sets the industrial lamp to 8, gives the panel light an out-of-range 99 and
        // switches the rotating beacon to STATIC.
        Files.writeString(dir.resolve("create_lighting-server.toml"), """
                [light]
                industrialLamp = 8
                panelLight = 99
                [directionalLight.rotatingBeacon]
                mode = "STATIC"
                """);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, dir);
        // The out-of-range 99 never reaches the caller, which gets 14. With STATIC mode the beacon
        // range reads 6 even though the file sets no range.
        assertEquals(14, CLConfig.lightLevel(CLConfig.SERVER.panelLight, 14));
        assertEquals(BeaconLightMode.STATIC, CLConfig.beaconLightMode());
        assertEquals(6, CLConfig.beaconRange());
        game.run("place 0 1 0 create_lighting:industrial_lamp up");
        // A lamp placed after loading emits the file's 8 instead of the default 15.
        assertEquals(8, TestGame.light(0, 1, 0));
    }

    @Test
    void tooltipsShowTheSummaryThenTheDetailsWhileShiftIsHeld() {
        // Without shift a tooltip has the name, the summary and a hold-shift hint; with shift the
        // spotlight has 5 lines, ending with its third detail line.
        assertEquals(List.of("Spotlight", tooltipText("spotlight.summary"), tooltipText("hold_shift")),
                game.run("tooltip create_lighting:spotlight"));
        List<String> details = game.run("tooltip create_lighting:spotlight shift");
        assertEquals(5, details.size());
        assertEquals(tooltipText("spotlight.line3"), details.get(4));
        assertFalse(game.run("tooltip create_lighting:signal_light shift").stream().anyMatch(l -> l.contains("Wrench")));
        // Every mod item, with and without shift, must give at least two lines, and none of them
        // may still be a raw translation key.
        for (var id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.getNamespace().equals(CreateLighting.MOD_ID)) continue;
            for (String mode : new String[] {"", " shift"}) {
                List<String> lines = game.run("tooltip " + id + mode);
                assertTrue(lines.size() >= 2, id + mode);
                assertFalse(lines.stream().anyMatch(l -> l.contains("create_lighting.") || l.startsWith("block.")), id + mode);
            }
        }
    }

    /**
     * Reads the expected text from the loaded language, so the assertions follow the language file
     * instead of fixed strings.
     */
    private static String tooltipText(String key) {
        return Language.getInstance().getOrDefault("create_lighting.tooltip." + key);
    }
}
