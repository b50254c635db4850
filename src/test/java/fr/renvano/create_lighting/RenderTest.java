/*
 * Checks the beam geometry through buffer sources that describe what they received: quad count,
 * colours, alpha range and the cone ends or discs drawn. The render command draws one block's
 * renderer and returns that description.
 */
package fr.renvano.create_lighting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.renvano.create_lighting.client.render.BeamRenderer;
import fr.renvano.create_lighting.client.render.CLRenderTypes;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;

import org.junit.jupiter.api.Test;

class RenderTest {
    private final Main game = TestGame.get();

    @Test
    void litSpotlightDrawsOneConeAsLongAsTheWayToTheWall() {
        game.run("setblock 0 1 -6 minecraft:stone");
        game.run("place 0 1 0 create_lighting:spotlight north");
        // Stone six blocks north stops the cone just short of it: one cone of 4 quads ends at z
        // -5.10 with reach 5.60. Powering the spotlight switches it off and nothing is drawn.
        assertEquals(List.of("debug_quads (translucent): 4 quads, colours [FFF0C847], alpha 0-71, light []",
                "  cone end (0.50, 0.50, -5.10) reach 5.60"), game.run("render 0 1 0"));
        game.run("setblock 1 1 0 minecraft:redstone_block");
        assertEquals(List.of(), game.run("render 0 1 0"));
    }

    @Test
    void conesFadeFromABrightApexToATransparentRingAndDiscsHaveTheirSegments() {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        VertexConsumer vc = buffers.getBuffer(CLRenderTypes.BEAM);
        PoseStack ms = new PoseStack();
        // Drawing a cone and a 12-segment disc straight into the BEAM buffer gives 16 quads in
        // all, and the described alpha spans from 0 at the ring to the cone's 200.
        BeamRenderer.cone(vc, ms.last(), 1, 4, 1, 255, 0, 0, 200);
        BeamRenderer.disc(vc, ms.last(), 0.5f, 12, 0, 255, 0, 90);
        assertEquals(List.of("debug_quads (translucent): 16 quads, colours [FF0000C8, 00FF005A], alpha 0-200, light []",
                "  cone end (5.00, 0.00, 0.00) reach 4.56",
                "  disc 12 segments at (0.00, 0.00, 0.00) radius 0.50"), buffers.describe());
    }

    @Test
    void warningBeaconIsDrawnInTheOnPartOfItsBlinkOrAlwaysWhenSteady() {
        game.run("place 0 1 0 create_lighting:warning_beacon up");
        // A blinking beacon is drawn when placed but not 10 ticks later. After a use turns
        // blinking off it is drawn again.
        assertTrue(game.run("render 0 1 0").contains("  disc 12 segments at (0.50, 0.41, 0.50) radius 0.85"));
        game.run("tick 10");
        assertEquals(List.of(), game.run("render 0 1 0"));
        game.run("use 0 1 0");
        assertTrue(game.run("render 0 1 0").contains("  disc 12 segments at (0.50, 0.41, 0.50) radius 0.85"));
    }
}
