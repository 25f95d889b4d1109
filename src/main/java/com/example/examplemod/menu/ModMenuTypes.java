/*
 * Registers the clock menu and the upgrade table menu under the pasttobest namespace.
 */
package com.example.examplemod.menu;

import com.example.examplemod.block.entity.custom.ClockMenu;
import com.example.examplemod.block.entity.custom.UpgradeTableMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Both menus are built on the client from the block position the server writes when it opens them.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "pasttobest");

    /**
     * IMenuTypeExtension.create takes a factory that also receives the extra buffer. ClockMenu's
     * constructor that takes a buffer reads the block position from it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ClockMenu>> CLOCK_MENU = MENUS.register("clock_menu", () -> IMenuTypeExtension.create(ClockMenu::new));

    /**
     * The table builds its menu through a static fromNetwork factory instead of a constructor
     * reference, but it gets the same buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<UpgradeTableMenu>> UPGRADE_TABLE_MENU = MENUS.register("upgrade_table_menu", () -> IMenuTypeExtension.create(UpgradeTableMenu::fromNetwork));
}
