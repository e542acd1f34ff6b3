// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    // A missing or invalid value falls back to its default, which is written back.
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (FileConfig config = FileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) value.load(config);
            config.save();
        }
    }

    private static <N> Function<Object, N> range(double min, double max, Function<Number, N> type) {
        // Any number in range is accepted and converted, so 5.7 reads as 5 for an int value, where
        // NeoForge would reject a non-integer and reset it.
        return o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? type.apply(n) : null;
    }

    @SuppressWarnings("unchecked")
    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public void push(String name) { path.add(name); }

        public void pop() { path.remove(path.size() - 1); }

        private <T, V extends ConfigValue<T>> V add(String name, V value, T defaultValue, Function<Object, T> reader) {
            value.path.addAll(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.reader = reader;
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(name, new ConfigValue<>(), defaultValue, o -> defaultValue.getClass().isInstance(o) ? (T) o : null);
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(name, new BooleanValue(), defaultValue, o -> o instanceof Boolean b ? b : null); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(name, new IntValue(), defaultValue, range(min, max, Number::intValue)); }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(name, new DoubleValue(), defaultValue, range(min, max, Number::doubleValue)); }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(name, new ConfigValue<>(), defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator) ? (List<? extends T>) list : null);
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        T defaultValue;
        Function<Object, T> reader;
        private T value;

        private void load(FileConfig config) {
            value = reader.apply(config.get(path));
            if (value == null) config.set(path, value = defaultValue);
        }

        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}

    public static class DoubleValue extends ConfigValue<Double> {}
}
