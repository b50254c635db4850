// Stand-in for Ponder's PonderScene: a scene's id, title and the steps its storyboard recorded, by tick.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class PonderScene {
    final String namespace;
    ResourceLocation id;
    String title;
    int tick;
    final List<Step> steps = new ArrayList<>();

    PonderScene(String namespace) {
        this.namespace = namespace;
    }

    Step add(String kind, String what) {
        Step step = new Step(tick, kind, what);
        steps.add(step);
        return step;
    }

    static final class Step {
        final int tick;
        final String kind;
        String what;
        boolean keyFrame;
        Vec3 at;
        ItemStack item;

        Step(int tick, String kind, String what) {
            this.tick = tick;
            this.kind = kind;
            this.what = what;
        }

        boolean onScreen() {
            return kind.equals("text") || kind.equals("controls");
        }

        @Override
        public String toString() {
            String s = "[" + tick + "] " + (keyFrame ? "key frame " : "")
                    + (kind.equals("text") ? "\"" + what + "\"" : what)
                    + (item == null ? "" : " with " + BuiltInRegistries.ITEM.getKey(item.getItem()));
            return at == null ? s : s + " at " + at;
        }
    }
}
