/*
 * Client-only entry point that binds each menu type to a TexturedMenuScreen, so that opening
 * either menu on the client shows a screen with its own background.
 */
package com.example.examplemod;

import com.example.examplemod.block.entity.custom.ClockMenu;
import com.example.examplemod.block.entity.custom.UpgradeTableMenu;
import com.example.examplemod.menu.ModMenuTypes;
import com.example.examplemod.screen.TexturedMenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = ExampleMod.MODID, dist = Dist.CLIENT)
public class ExampleModClient {
    public ExampleModClient(IEventBus modEventBus) {
        // Screens can only be bound during RegisterMenuScreensEvent, which the mod bus fires on
        // the client.
        modEventBus.addListener(ExampleModClient::registerScreens);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // The name chooses the texture: "clock" makes TexturedMenuScreen draw
        // textures/gui/clock.png in the pasttobest namespace.
        event.register(ModMenuTypes.CLOCK_MENU.get(), (ClockMenu menu, Inventory inventory, Component title) -> new TexturedMenuScreen<>(menu, inventory, title, "clock"));
        event.register(ModMenuTypes.UPGRADE_TABLE_MENU.get(), (UpgradeTableMenu menu, Inventory inventory, Component title) -> new TexturedMenuScreen<>(menu, inventory, title, "upgrade_table"));
    }
}
