// Stand-in for Minecraft's StateDefinition: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;

    private StateDefinition(List<Property<?>> properties) {
        this.properties = properties;
    }

    public List<Property<?>> getProperties() {
        return properties;
    }

    public Property<?> getProperty(String name) {
        return properties.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... props) {
            // Properties are added unchecked; the game's builder throws on a duplicate property
            // name.
            properties.addAll(List.of(props));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(List.copyOf(properties));
        }
    }
}
