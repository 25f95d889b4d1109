/*
 * Declares the items of the "pasttobest" namespace through one NeoForge deferred register, so each
 * item object is built only when the register fires and is reached afterwards through its
 * DeferredItem holder. Three entries wrap blocks from ModBlocks, one is the handheld clock, and
 * four share UpgradeItem and differ only in their UpgradeType. UpgradeItem and PortableClockBlock
 * compare stacks against these holders to tell the items apart.
 */
package com.example.examplemod.item;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.custom.ActivatorBlockItem;
import com.example.examplemod.item.custom.ClockBlockItem;
import com.example.examplemod.item.custom.PortableClockBlock;
import com.example.examplemod.item.custom.UpgradeItem;
import com.example.examplemod.item.custom.UpgradeTableBlockItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Holders created from this register resolve only after it has run its registration, so
     * calling get() on them any earlier fails.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("pasttobest");

    /**
     * ModBlocks.CLOCK_BLOCK.get() is called inside the supplier, so the block is looked up when
     * the item is registered, after block registration; the id passed to setId repeats the
     * registration name and both must change together.
     */
    public static final DeferredItem<Item> CLOCK_BLOCK_ITEM = ITEMS.register("clockblock", () -> new ClockBlockItem(ModBlocks.CLOCK_BLOCK.get(), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "clockblock")))));

    public static final DeferredItem<Item> ACTIVATOR_BLOCK_ITEM = ITEMS.register("activator", () -> new ActivatorBlockItem(ModBlocks.ACTIVATOR_BLOCK.get(), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "activator")))));

    public static final DeferredItem<Item> UPGRADE_TABLE_BLOCK_ITEM = ITEMS.register("upgrade_table", () -> new UpgradeTableBlockItem(ModBlocks.UPGRADE_TABLE.get(), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "upgrade_table")))));

    /**
     * stacksTo(1) keeps each portable clock in its own stack, since its applied upgrades are read
     * from the stack it sits in.
     */
    public static final DeferredItem<Item> PORTABLE_CLOCK_BLOCK = ITEMS.register("portable_clockblock", () -> new PortableClockBlock(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "portable_clockblock"))).stacksTo(1)));

    /**
     * The UpgradeType passed here is stored on the item, but UpgradeItem.getType(ItemStack)
     * identifies the type by comparing against these holders, so a new upgrade needs an entry in
     * both places.
     */
    public static final DeferredItem<Item> UPGRADE_TICKS = ITEMS.register("upgrade_ticks", () -> new UpgradeItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "upgrade_ticks"))), UpgradeItem.UpgradeType.TICKS));

    public static final DeferredItem<Item> UPGRADE_RADIUS = ITEMS.register("upgrade_radius", () -> new UpgradeItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "upgrade_radius"))), UpgradeItem.UpgradeType.RADIUS));

    public static final DeferredItem<Item> UPGRADE_COOLDOWN = ITEMS.register("upgrade_cooldown", () -> new UpgradeItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "upgrade_cooldown"))), UpgradeItem.UpgradeType.COOLDOWN));

    public static final DeferredItem<Item> UPGRADE_MOBS = ITEMS.register("upgrade_mobs", () -> new UpgradeItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("pasttobest", "upgrade_mobs"))), UpgradeItem.UpgradeType.MOBS));
}
