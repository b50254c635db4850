/*
 * Attaches Create stress impacts to each rotating beacon colour and to the light controller.
 * register resolves the block holders immediately, so it must run after blocks are registered.
 * Each impact value is read from the server config through a supplier whenever Create queries it.
 */
package fr.renvano.create_lighting.registry;

import com.simibubi.create.api.stress.BlockStressValues;

import fr.renvano.create_lighting.config.CLConfig;
import fr.renvano.create_lighting.content.base.BeaconColor;

/**
 * Branchement des impacts de stress Create.
 *
 * <p>Seuls les phares rotatifs et le contrôleur déclarent un impact.</p>
 */
public final class CLStress {

    private CLStress() {}

    @SuppressWarnings("deprecation")
    public static void register() {
        for (final BeaconColor c : BeaconColor.values()) {
            BlockStressValues.IMPACTS.register(
                    CLBlocks.ROTATING_BEACONS.get(c).get(),
                    () -> CLConfig.stress(CLConfig.SERVER.beaconStressImpact, 0.5));
        }
        BlockStressValues.IMPACTS.register(
                CLBlocks.LIGHT_CONTROLLER.get(),
                () -> CLConfig.stress(CLConfig.SERVER.controllerStressImpact, 0.25));
    }
}
