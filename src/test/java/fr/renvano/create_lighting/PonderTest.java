/*
 * Checks that Ponder scenes and tags are registered for the mod's components and that the
 * spotlight scene can be run. storyboards lists the schematic names of the scenes registered for
 * one component id.
 */
package fr.renvano.create_lighting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import fr.renvano.create_lighting.client.ponder.CLPonderTags;

import java.util.List;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderIndex.StoryBoardEntry;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class PonderTest {
    private final Main game = TestGame.get();

    private static List<String> storyboards(String component) {
        return PonderIndex.getStoryBoards().get(CreateLighting.id(component)).stream()
                .map(StoryBoardEntry::schematic).map(String::valueOf).toList();
    }

    @Test
    void eachComponentHasItsStoryboardsAndTheLightingTagListsTheComponents() {
        // Components can share a scene: the signal light is shown with the controller schematic,
        // and the cage light with the industrial lamp's.
        assertEquals(List.of("create_lighting:light_controller"), storyboards("signal_light"));
        assertEquals(List.of("create_lighting:industrial_lamp"), storyboards("cage_light"));
        assertEquals(List.of("create_lighting:rotating_beacon"), storyboards("rotating_beacon_pink"));
        assertEquals(List.of(CLPonderTags.LIGHTING, AllCreatePonderTags.KINETIC_APPLIANCES),
                PonderIndex.getStoryBoards().get(CreateLighting.id("rotating_beacon_pink")).get(0).tags());
        // Every one of the 90 items is tagged under the lighting tag; the signal light is also
        // listed under the base mod's redstone tag.
        assertEquals(90, PonderIndex.getTagComponents().get(CLPonderTags.LIGHTING).size());
        assertTrue(PonderIndex.getTagComponents().get(AllCreatePonderTags.REDSTONE).contains(CreateLighting.id("signal_light")));
        List<String> scene = game.run("ponder create_lighting:spotlight");
        assertTrue(scene.get(0).contains("\"Spotlights\""));
        // The spotlight scene's first line carries its title, and the scene has two key frames.
        assertEquals(2, scene.stream().filter(line -> line.contains("key frame")).count());
    }
}
