/*
 * Tests the light controller through a signal light placed at its front, checking the POWER it
 * emits and the SIGNAL the light shows. layout builds the pair, and its click count selects the
 * mode. From the default mode the clicks step through a redstone pass-through, an inverting mode,
 * ROTATION and then SPEED.
 */
package fr.renvano.create_lighting;

import static fr.renvano.create_lighting.TestGame.state;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renvano.create_lighting.content.controller.ControllerMode;
import fr.renvano.create_lighting.content.controller.LightControllerBlock;
import fr.renvano.create_lighting.content.signal.SignalLightBlock;
import fr.renvano.create_lighting.content.signal.SignalState;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;

class LightControllerTest {
    private final Main game = TestGame.get();

    /** A controller at 0 1 0 whose front faces east, to a signal light at 1 1 0. */
    private void layout(int modeClicks) {
        // Placing while looking west gives a controller facing east, so the shaft face is west and
        // the signal light at 1 1 0 is in front.
        game.run("place 0 1 0 create_lighting:light_controller up looking west");
        game.run("place 1 1 0 create_lighting:signal_light up");
        for (int i = 0; i < modeClicks; i++) game.run("use 0 1 0");
    }

    private int power() {
        return state(0, 1, 0).getValue(LightControllerBlock.POWER);
    }

    private SignalState signal() {
        return state(1, 1, 0).getValue(SignalLightBlock.SIGNAL);
    }

    @Test
    void speedModeTurnsRotationIntoASignalThatTheSignalLightShows() {
        layout(3);
        assertEquals(ControllerMode.SPEED, state(0, 1, 0).getValue(LightControllerBlock.MODE));
        // Rotation fed from the east, the front, is refused because the only shaft is at the back,
        // and the power stays 0.
        assertTrue(game.run("speed 0 1 0 east 16").get(0).startsWith("error: no shaft"));
        assertEquals(0, power());
        game.run("speed 0 1 0 west 16");
        // 16 rpm gives power 1, which the signal light shows as yellow; 128 rpm gives 8, which
        // shows as green.
        assertEquals(1, power());
        assertEquals(SignalState.YELLOW, signal());
        game.run("speed 0 1 0 west 128");
        assertEquals(8, power());
        assertEquals(SignalState.GREEN, signal());
        game.run("speed 0 1 0 west 0");
        assertEquals(SignalState.RED, signal());
    }

    @Test
    void passAndInvertReadEverySideButTheFrontAndRotationModeReadsTurning() {
        layout(0);
        assertEquals(Direction.EAST, state(0, 1, 0).getValue(LightControllerBlock.FACING));
        game.run("setblock 0 1 1 minecraft:redstone_block");
        assertEquals(15, power());
        assertEquals(SignalState.GREEN, signal());
        // The WEST argument stands for the block in front reading the signal, and it gets 15; a
        // side such as north gets 0.
        assertEquals(15, state(0, 1, 0).getSignal(game.level, new BlockPos(0, 1, 0), Direction.WEST));
        assertEquals(0, state(0, 1, 0).getSignal(game.level, new BlockPos(0, 1, 0), Direction.NORTH));
        game.run("use 0 1 0");
        assertEquals(0, power());
        game.run("setblock 0 1 1 minecraft:air");
        assertEquals(15, power());
        game.run("use 0 1 0");
        game.run("speed 0 1 0 west 16");
        assertEquals(15, power());
        game.run("speed 0 1 0 west 0");
        assertEquals(0, power());

        // A redstone block at the front of this second controller is ignored. Wrenching turns the
        // facing up, which moves the front away, so the east side becomes an input and POWER rises
        // to 15.
        game.run("place 5 1 0 create_lighting:light_controller up looking west");
        game.run("setblock 6 1 0 minecraft:redstone_block");
        assertEquals(0, state(5, 1, 0).getValue(LightControllerBlock.POWER));
        game.run("wrench 5 1 0 up");
        assertEquals(15, state(5, 1, 0).getValue(LightControllerBlock.POWER));
    }

    @Test
    void signalStateFromPower() {
        // Power 0 is red, 1–7 is yellow and 8–15 is green.
        assertEquals(SignalState.RED, SignalState.fromPower(0));
        assertEquals(SignalState.YELLOW, SignalState.fromPower(1));
        assertEquals(SignalState.YELLOW, SignalState.fromPower(7));
        assertEquals(SignalState.GREEN, SignalState.fromPower(8));
        assertEquals(SignalState.GREEN, SignalState.fromPower(15));
    }
}
