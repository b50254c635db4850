/*
 * Tests the spotlight's light points and the shared LightClaims store behind them. The store keeps
 * the brightest claim on each point, survives saving and loading, and drops claims whose source is
 * gone. BeamCaster.cast, which finds where a beam stops, is checked directly.
 */
package fr.renvano.create_lighting;

import static fr.renvano.create_lighting.TestGame.state;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renvano.create_lighting.content.light.LightClaims;
import fr.renvano.create_lighting.content.light.LightPointBlock;
import fr.renvano.create_lighting.util.BeamCaster;

import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SpotlightTest {
    private final Main game = TestGame.get();

    @Test
    void spotlightLightsWhereItsBeamLandsUntilItIsBroken() {
        game.run("setblock 0 1 -10 minecraft:stone");
        game.run("place 0 1 0 create_lighting:spotlight north");
        game.run("tick");
        // With stone ten blocks north the beam leaves a level 6 point partway, at z -4, and a
        // level 10 point in the last free block before the stone.
        assertEquals(List.of("2 light points", "  0 1 -4 level 6", "  0 1 -9 level 10"), game.run("lights"));
        game.run("reload");
        // Claims persist through a reload.
        assertTrue(LightClaims.get(game.level).hasClaims(new BlockPos(0, 1, -9)));
        game.run("setblock 0 1 -10 minecraft:air");
        game.run("tick 20");
        // Once the stone is gone the beam lands nowhere, and within 20 ticks no point remains.
        assertEquals(List.of("0 light points"), game.run("lights"));
        game.run("setblock 0 1 -3 minecraft:stone");
        game.run("tick 20");
        // A wall three blocks away leaves one level 13 point just before it. Breaking the
        // spotlight removes its points at once.
        assertEquals(List.of("1 light points", "  0 1 -2 level 13"), game.run("lights"));
        game.run("setblock 0 1 0 minecraft:air");
        assertEquals(List.of("0 light points"), game.run("lights"));
    }

    @Test
    void claimsKeepTheBrightestLevelAndLeaveRealBlocksAlone() {
        ServerLevel level = game.level;
        LightClaims claims = new LightClaims();
        BlockPos point = new BlockPos(0, 5, 0);
        BlockPos first = new BlockPos(1, 5, 0);
        BlockPos second = new BlockPos(2, 5, 0);
        // Two sources claim the same point. The brighter 10 shows, releasing it falls back to 6,
        // and releasing the last claim turns the point back to air.
        claims.update(level, first, Map.of(point, 6));
        claims.update(level, second, Map.of(point, 10));
        assertEquals(10, state(0, 5, 0).getValue(LightPointBlock.LEVEL));
        claims.release(level, second);
        assertEquals(6, state(0, 5, 0).getValue(LightPointBlock.LEVEL));
        claims.release(level, first);
        assertTrue(state(0, 5, 0).isAir());

        // A claim on a position already holding a real block leaves that block in place.
        level.setBlock(point, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        claims.update(level, first, Map.of(point, 9));
        assertTrue(state(0, 5, 0).is(Blocks.STONE));
    }

    @Test
    void savedClaimsWhoseSourceIsGoneAreDroppedAndTheirPointRemoved() {
        ServerLevel level = game.level;
        BlockPos point = new BlockPos(0, 5, 0);
        LightClaims claims = new LightClaims();
        claims.update(level, new BlockPos(3, 5, 0), Map.of(point, 8));
        // A save and load round trip keeps the claim. Validating then drops it, because no light
        // source stands at 3 5 0.
        LightClaims loaded = LightClaims.load(claims.save(new CompoundTag(), ServerLevel.REGISTRIES), ServerLevel.REGISTRIES);
        assertTrue(loaded.hasClaims(point));
        loaded.validate(level, point);
        assertFalse(loaded.hasClaims(point));

        LightClaims.get(level).update(level, new BlockPos(3, 5, 0), Map.of(point, 8));
        // The point still stands after 99 ticks and is gone at the 100th, when its scheduled check
        // finds no valid claim.
        game.run("tick 99");
        assertTrue(state(0, 5, 0).getBlock() instanceof LightPointBlock);
        game.run("tick");
        assertTrue(state(0, 5, 0).isAir());
    }

    @Test
    void beamStopsBeforeTheFirstSolidBlockButNotInItsOwnBlock() {
        ServerLevel level = game.level;
        level.setBlock(new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(new BlockPos(0, 0, -3), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        Vec3 north = new Vec3(0, 0, -1);
        // Cast from the centre of the stone block at the origin, the beam ignores that starting
        // block. It stops at the stone three blocks north, with 0 0 -2 as the last free block and
        // a distance of 2.625.
        BeamCaster.Hit hit = BeamCaster.cast(level, new Vec3(0.5, 0.5, 0.5), north, 10);
        assertTrue(hit.blocked());
        assertEquals(new BlockPos(0, 0, -2), hit.lastFree());
        assertEquals(2.625, hit.distance(), 1e-9);
        // With a range of 2 the beam ends before the stone, unblocked, at exactly the range.
        BeamCaster.Hit miss = BeamCaster.cast(level, new Vec3(0.5, 0.5, 0.5), north, 2);
        assertFalse(miss.blocked());
        assertEquals(2, miss.distance(), 1e-9);
        // Starting in block 0 0 -2, the next block is the stone, so there is no free block after
        // the start and lastFree is null.
        assertNull(BeamCaster.cast(level, new Vec3(0.5, 0.5, -1.5), north, 1).lastFree());
    }
}
