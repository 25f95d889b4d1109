/*
 * Tests loading and config. Every registry entry must exist under pasttobest. Common setup must
 * log what the config asks for, and the config's static copies must hold their defaults. A config
 * file with bad values must be corrected, a reload must refresh the copies, and a reload after
 * deleting the file must restore the defaults.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;

class LoadTest {
    @Test
    void registersEveryEntryAndLogsWhatTheConfigAsks() {
        TestMod.load();
        // Log output captured by the test mod while commonSetup ran.
        String log = TestMod.SETUP_LOG;
        assertRegistered(BuiltInRegistries.BLOCK, "clockblock", "activator", "upgrade_table");
        assertRegistered(BuiltInRegistries.ITEM, "clockblock", "activator", "upgrade_table", "portable_clockblock", "upgrade_ticks", "upgrade_radius", "upgrade_cooldown", "upgrade_mobs");
        assertRegistered(BuiltInRegistries.BLOCK_ENTITY_TYPE, "clockblock", "upgrade_table");
        assertRegistered(BuiltInRegistries.MENU, "clock_menu", "upgrade_table_menu");
        assertRegistered(BuiltInRegistries.SOUND_EVENT, "clock");
        assertRegistered(BuiltInRegistries.DATA_COMPONENT_TYPE, "upgrades");
        assertTrue(log.contains("DIRT BLOCK >> minecraft:dirt"), log);
        assertTrue(log.contains("The magic number is... 42"), log);
        assertTrue(log.contains("ITEM >> minecraft:iron_ingot"), log);
        assertEquals(3.0, Config.clockblock_radius);
        assertEquals(15, Config.clockblock_ticks);
        assertEquals(10000L, Config.clockblock_mob_upgrade_spawn_cooldown);
        assertEquals(3, Config.max_upgrade_ticks_stack_portable);
    }

    @Test
    void configFileIsCorrectedAndAReloadRefreshesTheCopies() throws Exception {
        TestMod.load();
        Path file = ModLoader.configDir.resolve("pasttobest-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "logDirtBlock = false\nclockblock_default_radius = 40.0\nclockblock_default_bonus_ticks = 7\n"
                + "items = [\"pasttobest:no_such_item\"]\n");
        try {
            ModLoader.reloadConfigs();
            assertFalse(Config.LOG_DIRT_BLOCK.get());
            assertEquals(3.0, Config.clockblock_radius);
            assertEquals(7, Config.clockblock_ticks);
            assertEquals(List.of("minecraft:iron_ingot"), Config.ITEM_STRINGS.get());
        } finally {
            // Deleting the file and reloading restores the defaults for the tests that follow; the
            // check after this block sees clockblock_ticks back at 15.
            Files.delete(file);
            ModLoader.reloadConfigs();
        }
        assertEquals(15, Config.clockblock_ticks);
    }

    /**
     * Checks each path under the pasttobest namespace and names any missing path in the failure
     * message.
     */
    private static void assertRegistered(Registry<?> registry, String... paths) {
        for (String path : paths) {
            assertTrue(registry.containsKey(ResourceLocation.fromNamespaceAndPath("pasttobest", path)), path);
        }
    }
}
