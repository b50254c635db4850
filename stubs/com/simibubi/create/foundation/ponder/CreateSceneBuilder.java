// Stand-in for Create's CreateSceneBuilder: Ponder's scene builder plus Create's kinetic instructions.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.minecraft.core.BlockPos;

public class CreateSceneBuilder extends PonderSceneBuilder {

    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) {
        super(baseSceneBuilder.getScene());
    }

    @Override
    public WorldInstructions world() {
        return new WorldInstructions();
    }

    @Override
    public EffectInstructions effects() {
        return new EffectInstructions();
    }

    public class WorldInstructions extends PonderWorldInstructions {
        public void setKineticSpeed(Selection selection, float speed) {
            // Ignores the selection, unlike Create, which changes the speed of the selected
            // kinetic blocks.
            record("world", "setKineticSpeed " + speed);
        }
    }

    public class EffectInstructions extends PonderEffectInstructions {
        public void rotationSpeedIndicator(BlockPos pos) {
            record("effect", "rotationSpeedIndicator " + pos);
        }
    }
}
