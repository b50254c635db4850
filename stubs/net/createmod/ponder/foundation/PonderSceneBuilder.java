// Stand-in for Ponder's PonderSceneBuilder: records what a storyboard does to its scene and when.
package net.createmod.ponder.foundation;

import java.util.function.UnaryOperator;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

/**
 * Turns storyboard calls into labelled steps on the shared PonderScene instead of Ponder
 * instructions; idle only advances the scene's tick, and the text and controls builders fill in
 * the step created for them.
 */
public class PonderSceneBuilder implements SceneBuilder {
    private final PonderScene scene;

    public PonderSceneBuilder(PonderScene scene) {
        this.scene = scene;
    }

    @Override
    public PonderScene getScene() {
        return scene;
    }

    @Override
    public void title(String sceneId, String title) {
        scene.id = ResourceLocation.fromNamespaceAndPath(scene.namespace, sceneId);
        scene.title = title;
    }

    @Override
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        record("scene", "basePlate " + xOffset + " " + zOffset + " " + basePlateSize);
    }

    @Override
    public void idle(int ticks) {
        scene.tick += ticks;
    }

    protected void record(String kind, String what) {
        scene.add(kind, what);
    }

    public PonderWorldInstructions world() {
        return new PonderWorldInstructions();
    }

    public PonderOverlayInstructions overlay() {
        return new PonderOverlayInstructions();
    }

    public PonderEffectInstructions effects() {
        return new PonderEffectInstructions();
    }

    public class PonderWorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {
            record("world", "showSection " + fadeInDirection);
        }

        public void hideSection(Selection selection, Direction fadeOutDirection) {
            record("world", "hideSection " + fadeOutDirection);
        }

        public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles) {
            // Ignores stateFunc and spawnParticles, so no block changes, unlike Ponder, which
            // applies the function to the scene's block.
            record("world", "modifyBlock " + pos);
        }

        public void cycleBlockProperty(BlockPos pos, Property<?> property) {
            record("world", "cycleBlockProperty " + pos + " " + property.getName());
        }
    }

    public class PonderOverlayInstructions {
        public TextElementBuilder showText(int duration) {
            return new TextElementBuilder(scene.add("text", ""));
        }

        public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
            PonderScene.Step step = scene.add("controls", "controls");
            step.at = sceneSpace;
            return new InputElementBuilder(step);
        }
    }

    public class PonderEffectInstructions {
        public void indicateRedstone(BlockPos pos) {
            record("effect", "indicateRedstone " + pos);
        }
    }

    public static class TextElementBuilder {
        private final PonderScene.Step step;

        TextElementBuilder(PonderScene.Step step) {
            this.step = step;
        }

        public TextElementBuilder text(String defaultText) {
            step.what = defaultText;
            return this;
        }

        public TextElementBuilder attachKeyFrame() {
            step.keyFrame = true;
            return this;
        }

        public TextElementBuilder placeNearTarget() {
            // Leaves the step unchanged, whereas Ponder's version places the text beside its
            // target point.
            return this;
        }

        public TextElementBuilder pointAt(Vec3 vec) {
            step.at = vec;
            return this;
        }
    }

    public static class InputElementBuilder {
        private final PonderScene.Step step;

        InputElementBuilder(PonderScene.Step step) {
            this.step = step;
        }

        public InputElementBuilder rightClick() {
            step.what = "right click";
            return this;
        }

        public InputElementBuilder withItem(ItemStack stack) {
            step.item = stack;
            return this;
        }
    }
}
