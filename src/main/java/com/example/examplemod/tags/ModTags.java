/*
 * Item tag keys in the pasttobest namespace. The keys only name tags; which items belong to them
 * is set in data files.
 */
package com.example.examplemod.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> CLOCKBLOCK_UPGRADES = createTag("clockblock_upgrades");
        public static final TagKey<Item> PORTABLE_CLOCKBLOCK_UPGRADES = createTag("portable_clockblock_upgrades");
        public static final TagKey<Item> UPGRADE_ITEMS = createTag("upgrade_items");

        /**
         * Builds the key pasttobest:<name>, for example pasttobest:upgrade_items.
         */
        private static TagKey<Item> createTag(String name) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", name));
        }
    }
}
