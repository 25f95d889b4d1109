// Stand-in for Minecraft: the vanilla blocks the mod and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only three blocks here; Minecraft's Blocks declares every vanilla block.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.of()));
    private static Block register(String name, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block); }
}
