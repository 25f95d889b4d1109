/*
 * Mod entry point for pasttobest. The constructor attaches the six deferred registers (blocks,
 * items, block entities, menus, sounds, data components) to the mod event bus, registers the
 * common config with its Config listener class, and queues commonSetup. commonSetup runs later,
 * once the config has loaded, and only logs values read from it.
 */
package com.example.examplemod;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.entity.ModBlockEntities;
import com.example.examplemod.data.ModDataComponentTypes;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.menu.ModMenuTypes;
import com.example.examplemod.sound.ModSounds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "pasttobest";
    private static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public ExampleMod(IEventBus modEventBus, ModContainer modContainer) {
        // Each register must be attached here, during construction, so that its entries are
        // created when the bus fires the registry events.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModDataComponentTypes.DATA_COMPONENTS.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Registers the static event handlers of Config on the mod bus. LoadTest expects a config
        // reload to refresh plain static copies such as clockblock_ticks.
        modEventBus.register(Config.class);
        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        if (Config.LOG_DIRT_BLOCK.get()) {
            LOGGER.info("DIRT BLOCK >> {}", BuiltInRegistries.BLOCK.getKey(Blocks.DIRT));
        }
        // Prints the introduction and the number with no separator between them. With the test
        // config this gives "The magic number is... 42".
        LOGGER.info("{}{}", Config.MAGIC_NUMBER_INTRODUCTION.get(), Config.MAGIC_NUMBER.get());
        Config.ITEM_STRINGS.get().forEach(item -> LOGGER.info("ITEM >> {}", item));
    }
}
