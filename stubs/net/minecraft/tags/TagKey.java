// Stand-in for Minecraft: a tag, read from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<String>> VALUES = new ConcurrentHashMap<>();
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public boolean contains(ResourceLocation id) {
        return VALUES.computeIfAbsent(this, tag -> {
            JsonObject json = GsonHelper.resource("data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json");
            Set<String> values = new HashSet<>();
            // Entries are read as plain strings: a #tag reference is not expanded, unlike
            // Minecraft, which resolves nested tags.
            if (json != null) json.getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
            return values;
        }).contains(String.valueOf(id));
    }
}
