// Stand-in for Minecraft: saved data read back through codecs.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

/**
 * A class over a tag; Minecraft's ValueInput is an interface.
 */
public class ValueInput {
    private final CompoundTag tag;
    public ValueInput(CompoundTag tag) { this.tag = tag; }
    public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
        if (!(tag.get(key) instanceof List<?> list)) return Optional.empty();
        return Optional.of(() -> list.stream().map(codec::decode).iterator());
    }
    public interface TypedInputList<T> extends Iterable<T> {}
}
