package com.example.examplemod.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * One applied upgrade: the upgrade item's registry id and how many of it.
 */
public record UpgradeEntry(String id, int count) {
    public static final Codec<UpgradeEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(UpgradeEntry::id),
            Codec.INT.fieldOf("count").forGetter(UpgradeEntry::count)
    ).apply(instance, UpgradeEntry::new));
}
