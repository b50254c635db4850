// Stand-in for NeoForge's ModConfigSpec: defines typed values by dotted path and reads them from the accepted config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {

    private UnmodifiableConfig config;

    private ModConfigSpec() {}

    @Override
    public void acceptConfig(UnmodifiableConfig config) {
        this.config = config;
    }

    public boolean isLoaded() {
        return config != null;
    }

    private static Number inRange(Object raw, boolean whole, double min, double max) {
        if (!(raw instanceof Number n) || whole && !(n instanceof Integer || n instanceof Long)) {
            return null;
        }
        return n.doubleValue() >= min && n.doubleValue() <= max ? n : null;
    }

    public static class Builder {

        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        /** Comments only matter when writing the file, which this stand-in never does. */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private List<String> pathTo(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(spec, pathTo(name), defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(spec, pathTo(name), defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(spec, pathTo(name), defaultValue, min, max);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            return new EnumValue<>(spec, pathTo(name), defaultValue);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }
    }

    public static class ConfigValue<T> {

        private final ModConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> reader;

        ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue, Function<Object, T> reader) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        /**
         * Reads and checks the raw value on every call, falling back to the default when it is
         * missing or invalid. NeoForge corrects invalid entries when the config loads and caches
         * what get returns.
         */
        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            T value = reader.apply(spec.config.get(path));
            return value == null ? defaultValue : value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, List<String> path, int defaultValue, int min, int max) {
            super(spec, path, defaultValue, raw -> {
                Number n = inRange(raw, true, min, max);
                return n == null ? null : n.intValue();
            });
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ModConfigSpec spec, List<String> path, double defaultValue, double min, double max) {
            super(spec, path, defaultValue, raw -> {
                Number n = inRange(raw, false, min, max);
                return n == null ? null : n.doubleValue();
            });
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(ModConfigSpec spec, List<String> path, E defaultValue) {
            super(spec, path, defaultValue, raw -> {
                for (E e : defaultValue.getDeclaringClass().getEnumConstants()) {
                    if (e == raw || e.name().equalsIgnoreCase(String.valueOf(raw))) {
                        return e;
                    }
                }
                return null;
            });
        }
    }
}
