// Stand-in for Minecraft: a read view of an item stack's components.
package net.minecraft.core.component;

import java.util.Map;

public final class DataComponentMap {
    private final Map<DataComponentType<?>, Object> components;
    public DataComponentMap(Map<DataComponentType<?>, Object> components) { this.components = components; }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
}
