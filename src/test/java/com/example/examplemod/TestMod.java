/*
 * Loads the mod a single time, as the client side, inside a static initializer, sending System.err
 * into a buffer meanwhile so that whatever setup prints ends up in SETUP_LOG. Tests call load()
 * first so that initializer has run before they touch registered objects. The render method opens
 * the screen registered for a menu's type and draws it once, and hit builds a click on the top
 * face at a block's center.
 */
package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once through the stand-in loader, as on a client, and keeps what it logged.
 */
final class TestMod {
    static final String SETUP_LOG;

    static {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Autoflush pushes every println into the buffer before toString reads it.
        System.setErr(new PrintStream(log, true));
        try {
            ModLoader.configDir = Path.of("target/test-config");
            ModLoader.load(Dist.CLIENT, List.of(ExampleMod.class, ExampleModClient.class));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setErr(err);
        }
        SETUP_LOG = log.toString();
    }

    /**
     * The body is empty: calling this static method runs the static block above if it has not run
     * yet.
     */
    static void load() {
    }

    static void render(AbstractContainerMenu menu) {
        MenuScreens.create(menu, new Player(new Level(true)).getInventory(), Component.translatable("container.clock")).render(new GuiGraphics(), 0, 0, 0);
    }

    static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }
}
