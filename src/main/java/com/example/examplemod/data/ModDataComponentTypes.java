/*
 * Registers the mod's item data component types. The only one is "upgrades", which stores an
 * UpgradeComponent.
 */
package com.example.examplemod.data;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponentTypes {
    /**
     * The namespace equals ExampleMod.MODID, which gives the id pasttobest:upgrades.
     */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "pasttobest");

    /**
     * Persistent, so the upgrades stay on an item that is saved.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<UpgradeComponent>> UPGRADE_COMPONENT = DATA_COMPONENTS.registerComponentType("upgrades", builder -> builder.persistent(UpgradeComponent.CODEC));
}
