/*
 * Registers three blocks in the "pasttobest" namespace through a NeoForge deferred register, so
 * each block is built by its supplier only when registration runs, not when the class loads.
 * ModBlockEntities reads CLOCK_BLOCK and UPGRADE_TABLE through these holders to tie its entity
 * types to them.
 */
package com.example.examplemod.block;

import com.example.examplemod.block.custom.Activator;
import com.example.examplemod.block.custom.ClockBlock;
import com.example.examplemod.block.custom.UpgradeTable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    /**
     * Every holder below comes from this register. Each setId key repeats the namespace and the
     * name passed to register, so the block's own id matches its registry entry.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("pasttobest");

    /**
     * Strength 3.0 together with requiresCorrectToolForDrops means the block drops only when mined
     * with a suitable tool.
     */
    public static final DeferredBlock<Block> CLOCK_BLOCK = BLOCKS.register("clockblock", () ->
            new ClockBlock(BlockBehaviour.Properties.of().strength(3.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.IRON)
                    .setId(ResourceKey.create(Registries.BLOCK,
                            ResourceLocation.fromNamespaceAndPath("pasttobest", "clockblock")))));

    public static final DeferredBlock<Block> ACTIVATOR_BLOCK = BLOCKS.register("activator", () ->
            new Activator(BlockBehaviour.Properties.of().strength(2.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.DRIPSTONE_BLOCK)
                    .setId(ResourceKey.create(Registries.BLOCK,
                            ResourceLocation.fromNamespaceAndPath("pasttobest", "activator")))));

    /**
     * Without requiresCorrectToolForDrops the upgrade table drops with any tool. At strength 1.0
     * it is the quickest of the three to break.
     */
    public static final DeferredBlock<Block> UPGRADE_TABLE = BLOCKS.register("upgrade_table", () ->
            new UpgradeTable(BlockBehaviour.Properties.of().strength(1.0f)
                    .sound(SoundType.WOOD)
                    .setId(ResourceKey.create(Registries.BLOCK,
                            ResourceLocation.fromNamespaceAndPath("pasttobest", "upgrade_table")))));


}
