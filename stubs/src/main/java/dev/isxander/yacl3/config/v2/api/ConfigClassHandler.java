// Stand-in for YACL's ConfigClassHandler: the config instance and its defaults, saved and loaded by its serializer.
package dev.isxander.yacl3.config.v2.api;

import java.util.function.Function;

import net.minecraft.class_2960;

public final class ConfigClassHandler<T> {

    private final Class<T> configClass;
    private final T defaults;
    private T instance;
    private ConfigSerializer<T> serializer;

    private ConfigClassHandler(Class<T> configClass) {
        this.configClass = configClass;
        this.defaults = newInstance();
        this.instance = newInstance();
    }

    public static <T> Builder<T> createBuilder(Class<T> configClass) {
        return new Builder<>(configClass);
    }

    public Class<T> configClass() {
        return configClass;
    }

    public T instance() {
        return instance;
    }

    public T defaults() {
        return defaults;
    }

    /** Loads the stored config; when none is stored, the defaults are written. */
    public boolean load() {
        T loaded = serializer.load();
        if (loaded == null) {
            serializer.save();
            return false;
        }
        instance = loaded;
        return true;
    }

    public void save() {
        serializer.save();
    }

    private T newInstance() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Config class needs a no-argument constructor", e);
        }
    }

    public static final class Builder<T> {

        private final Class<T> configClass;
        private Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer;

        private Builder(Class<T> configClass) {
            this.configClass = configClass;
        }

        /**
         * The ID is ignored in this stub; YACL's handler keeps it as its identifier.
         */
        public Builder<T> id(class_2960 id) {
            return this;
        }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
            this.serializer = serializer;
            return this;
        }

        public ConfigClassHandler<T> build() {
            ConfigClassHandler<T> handler = new ConfigClassHandler<>(configClass);
            handler.serializer = serializer.apply(handler);
            return handler;
        }
    }
}
