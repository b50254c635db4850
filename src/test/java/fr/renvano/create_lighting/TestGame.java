package fr.renvano.create_lighting;

import com.electronwill.nightconfig.core.Config;

import fr.renvano.create_lighting.config.CLConfig;

import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/** The game as the start loads it, once per test run; each test gets a fresh level and the default settings. */
final class TestGame {
    /**
     * Loads once per run; later calls only reset the level and settings.
     */
    private static Main game;

    private TestGame() {}

    static synchronized Main get() {
        if (game == null) {
            game = new Main();
            try {
                game.load(Path.of("target/no-config"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // A fresh level each call keeps one test's blocks from reaching the next.
        game.level = new ServerLevel();
        serverConfig();
        return game;
    }

    /** Loads the server settings from {@code path, value} pairs; the others keep their defaults. */
    static void serverConfig(Object... pairs) {
        Config config = Config.inMemory();
        // Keys must be Strings; an odd count leaves a last key without a value and throws.
        for (int i = 0; i < pairs.length; i += 2) config.set((String) pairs[i], pairs[i + 1]);
        CLConfig.SERVER_SPEC.acceptConfig(config);
    }

    /**
     * Call get() first: game is null until then.
     */
    static BlockState state(int x, int y, int z) {
        return game.level.getBlockState(new BlockPos(x, y, z));
    }

    static int light(int x, int y, int z) {
        return state(x, y, z).getLightEmission(game.level, new BlockPos(x, y, z));
    }
}
