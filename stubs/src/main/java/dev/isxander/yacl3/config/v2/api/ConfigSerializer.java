// Stand-in for YACL's ConfigSerializer: saves and loads a handler's instance.
package dev.isxander.yacl3.config.v2.api;

public interface ConfigSerializer<T> {

    void save();

    /** @return the stored config, or null when none is stored */
    T load();
}
