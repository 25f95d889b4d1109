// Stand-in for Minecraft: saved data written through codecs.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;

/**
 * Here a class; Minecraft's ValueOutput is an interface.
 */
public class ValueOutput {
    private final CompoundTag tag;
    public ValueOutput(CompoundTag tag) { this.tag = tag; }
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> list = new ArrayList<>();
        tag.put(key, list);
        return value -> list.add(codec.encode(value));
    }
    public interface TypedOutputList<T> { void add(T value); }
}
