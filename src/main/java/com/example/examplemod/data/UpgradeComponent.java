package com.example.examplemod.data;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

/**
 * The upgrades applied to an item, in the order they were applied.
 */
public record UpgradeComponent(List<UpgradeEntry> upgrades) {
    public static final UpgradeComponent EMPTY = new UpgradeComponent(List.of());
    public static final Codec<UpgradeComponent> CODEC = UpgradeEntry.CODEC.listOf().xmap(UpgradeComponent::new, UpgradeComponent::upgrades);

    public Optional<UpgradeEntry> findById(String id) {
        return upgrades.stream().filter(entry -> entry.id().equals(id)).findFirst();
    }
}
