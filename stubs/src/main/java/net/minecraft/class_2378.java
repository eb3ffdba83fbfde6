// Stand-in for Minecraft's Registry (class_2378): values registered under identifiers, in order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {

    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public <V extends T> V register(class_2960 id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException(id + " is already registered");
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(class_2960 id) {
        // A missing ID gives null here; Minecraft's defaulted registries, such as items, give
        // their default entry.
        return byId.get(id);
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
