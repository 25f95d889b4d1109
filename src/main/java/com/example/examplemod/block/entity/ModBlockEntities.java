/*
 * Registers block entity types for the clock block and the upgrade table in the "pasttobest"
 * namespace. Each type is built lazily, pairing an entity constructor reference with the one block
 * it may be attached to. The entity constructors fetch their own type back through these
 * suppliers, so registration must have run before any entity is created.
 */
package com.example.examplemod.block.entity;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.entity.custom.ClockBlockEntity;
import com.example.examplemod.block.entity.custom.UpgradeTableEntity;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * Both suppliers below are held by this register and run only when it fires.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "pasttobest");

    /**
     * The valid-block set reads ModBlocks inside the supplier, so it runs only once blocks are
     * registered. A clock entity can only be created on CLOCK_BLOCK.
     */
    public static final Supplier<BlockEntityType<ClockBlockEntity>> CLOCKBLOCK_BE = BLOCK_ENTITIES.register("clockblock", () -> {
        BlockEntityType.BlockEntitySupplier<ClockBlockEntity> supplier = ClockBlockEntity::new;
        return new BlockEntityType<>(supplier, Set.of(ModBlocks.CLOCK_BLOCK.get()));
    });

    public static final Supplier<BlockEntityType<UpgradeTableEntity>> UPGRADE_TABLE_BE = BLOCK_ENTITIES.register("upgrade_table", () -> {
        BlockEntityType.BlockEntitySupplier<UpgradeTableEntity> supplier = UpgradeTableEntity::new;
        // The valid-block set holds only UPGRADE_TABLE, read inside the supplier as with the
        // clock.
        return new BlockEntityType<>(supplier, Set.of(ModBlocks.UPGRADE_TABLE.get()));
    });

}
