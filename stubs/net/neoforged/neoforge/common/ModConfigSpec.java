// Stand-in for NeoForge: a config spec; a missing, out-of-range or refused value takes its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    public void acceptConfig(UnmodifiableConfig data) { values.forEach(value -> value.load(data)); }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        /**
         * The comment is dropped here. NeoForge writes it above the value in the config file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }
        public <T> ConfigValue<T> define(String path, T defaultValue) { return add(new ConfigValue<>(path, defaultValue, defaultValue.getClass()::isInstance, null)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, defaultValue, min, max)); }
        public LongValue defineInRange(String path, long defaultValue, long min, long max) { return add(new LongValue(path, defaultValue, min, max)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path, defaultValue, min, max)); }
        /**
         * newElementSupplier is ignored here. NeoForge uses it to make new list elements, for
         * example in its config screen.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue, raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator), null));
        }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final Function<Object, T> converter;
        private T value;
        ConfigValue(String path, T defaultValue, Predicate<Object> validator, Function<Object, T> converter) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.converter = converter;
        }
        @Override public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }
        @SuppressWarnings("unchecked") void load(UnmodifiableConfig data) {
            Object raw = data.get(path);
            // A missing or rejected value takes the default only in memory. Nothing is written
            // back, whereas NeoForge corrects and saves the file.
            value = raw == null || !validator.test(raw) ? defaultValue : converter == null ? (T) raw : converter.apply(raw);
        }
        static Predicate<Object> inRange(double min, double max) { return raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, Boolean.class::isInstance, null); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) { super(path, defaultValue, inRange(min, max), raw -> ((Number) raw).intValue()); }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(String path, long defaultValue, long min, long max) { super(path, defaultValue, inRange(min, max), raw -> ((Number) raw).longValue()); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) { super(path, defaultValue, inRange(min, max), raw -> ((Number) raw).doubleValue()); }
    }
}
