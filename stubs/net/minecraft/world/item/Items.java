// Stand-in for Minecraft: the vanilla items the mod and its config name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only air and iron ingot; Minecraft's Items declares every item.
 */
public class Items {
    public static final Item AIR = register("air");
    public static final Item IRON_INGOT = register("iron_ingot");
    private static Item register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return BuiltInRegistries.ITEM.register(id, new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
