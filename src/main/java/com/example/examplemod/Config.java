/*
 * Declares a NeoForge config spec through one shared builder. Each public static value registers a
 * key, a comment and a default, with an inclusive range for numeric ones, and SPEC is built from
 * everything declared before it. onLoad then copies eleven of those values into plain static
 * fields, so gameplay code can read primitives instead of calling get(). Until onLoad runs, those
 * copies keep Java defaults of 0 or 0.0.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config
{
    /**
     * The builder collects entries in declaration order, so every value below must be defined on
     * it before SPEC is built.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue LOG_DIRT_BLOCK = BUILDER
            .comment("Whether to log the dirt block on common setup")
            .define("logDirtBlock", true);

    public static final ModConfigSpec.IntValue MAGIC_NUMBER = BUILDER
            .comment("A magic number")
            .defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    public static final ModConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER
            .comment("What you want the introduction message to be for the magic number")
            .define("magicNumberIntroduction", "The magic number is... ");

    // a list of strings that are treated as resource locations for items
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineListAllowEmpty("items", List.of("minecraft:iron_ingot"), () -> "", Config::validateItemName);

    /**
     * Stored as a double between 1.0 and 15.0 inclusive, with a default of 3.0; the d suffixes
     * select the double overload of defineInRange.
     */
    public static final ModConfigSpec.DoubleValue CLOCKBLOCK_DEFAULT_RADIUS = BUILDER.comment("A default radius for ticking blocks").defineInRange("clockblock_default_radius", 3d, 1d, 15d);

    public static final ModConfigSpec.IntValue CLOCKBLOCK_DEFAULT_BONUSTICKS = BUILDER.comment("A default bonus ticks (how quickly the blocks are ticking in the radius)").defineInRange("clockblock_default_bonus_ticks", 15, 0, 4096);

    /**
     * The l suffixes make all three arguments long, so this resolves to the LongValue overload;
     * the only upper bound is Long.MAX_VALUE.
     */
    public static final ModConfigSpec.LongValue CLOCKBLOCK_DEFAULT_ACCELERATE_ENTITIES_COOLDOWN = BUILDER.comment("A default cooldown in ms for next accelerate entity ticks").defineInRange("clockblock_default_accelerate_entities_cooldown", 100l, 0l, Long.MAX_VALUE);

    public static final ModConfigSpec.LongValue CLOCKBLOCK_CLICK_COOLDOWN = BUILDER.comment("A default cooldown in ms for using clock block").defineInRange("clockblock_click_cooldown", 1000l, 0l, Long.MAX_VALUE);


    public static final ModConfigSpec.IntValue PORTABLE_CLOCKBLOCK_DEFAULT_BONUSTICKS = BUILDER.comment("A default bonus ticks when click the block").defineInRange("portable_clockblock_default_bonus_ticks", 50, 0, 4096);

    public static final ModConfigSpec.IntValue PORTABLE_CLOCKBLOCK_DEFAULT_COOLDOWN = BUILDER.comment("A default cooldown for next click in ticks").defineInRange("portable_clockblock_default_cooldown", 20, 0, Integer.MAX_VALUE);

    public static final ModConfigSpec.LongValue CLOCKBLOCK_MOB_UPGRADE_SPAWN_COOLDOWN = BUILDER.comment("A default cooldown in ms for spawning mobs nearby block in radius. DANGER! Change it if you know that you do").defineInRange("clockblock_mob_upgrade_spawn_cooldown", 10000l, 0l, Long.MAX_VALUE);

    /**
     * These stack caps start at 1, so a cap of zero cannot be configured; the mob cap below allows
     * 0.
     */
    public static final ModConfigSpec.IntValue MAX_UPGRADE_TICK_CLOCKBLOCK = BUILDER.comment("A max count of items in upgrade stack in Block Of Clock").defineInRange("max_upgrade_ticks_stack_clockblock", 3, 1, 64);

    /**
     * Defined without a comment call, so this key gets no description in the generated config
     * file.
     */
    public static final ModConfigSpec.IntValue MAX_UPGRADE_RADIUS_CLOCKBLOCK = BUILDER.defineInRange("max_upgrade_radius_stack_clockblock", 5, 1, 64);

    public static final ModConfigSpec.IntValue MAX_UPGRADE_TICK_PORTABLE = BUILDER.comment("A max count of items in upgrade stack at Portable Block Of Clock").defineInRange("max_upgrade_ticks_stack_portable", 3, 1, 64);

    public static final ModConfigSpec.IntValue MAX_UPGRADE_COOLDOWN_PORTABLE = BUILDER.comment("Decrease delay").defineInRange("max_upgrade_cooldown_stack_portable", 10, 1, 64);

    public static final ModConfigSpec.IntValue MAX_UPGRADE_MOBS = BUILDER.defineInRange("max_upgrade_mobs_stack", 10, 0, Integer.MAX_VALUE);

    /**
     * Static initializers run top to bottom, so this build must stay after every define; a value
     * declared below it would not be part of the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Plain copies of the upgrade stack limits, filled by onLoad.
     */
    public static int max_upgrade_ticks_stack_clockblock;

    public static int max_upgrade_radius_stack_clockblock;

    public static int max_upgrade_ticks_stack_portable;

    public static int max_upgrade_cooldown_stack_portable;

    public static int max_upgrade_mobs_stack;


    /**
     * Copies of the clock block defaults; the two long cooldowns keep the spec's millisecond
     * values.
     */
    public static double clockblock_radius;
    public static int clockblock_ticks;
    public static long clockblock_default_accelerate_entities_cooldown;
    public static long clockblock_mob_upgrade_spawn_cooldown;

    /**
     * Portable block copies; this cooldown counts ticks, not milliseconds.
     */
    public static int portable_clockblock_cooldown;
    public static int portable_clockblock_ticks;



    /**
     * Serves as the element validator for ITEM_STRINGS; anything that is not a String fails.
     */
    private static boolean validateItemName(final Object obj)
    {
        // Passes only when the parsed location, e.g. "minecraft:iron_ingot", is a registered item
        // key.
        return obj instanceof String itemName && BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(itemName));
    }

    /**
     * Listens on the base ModConfigEvent without checking its subtype, so every config event that
     * reaches this handler re-reads all eleven values.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {

        max_upgrade_ticks_stack_clockblock = MAX_UPGRADE_TICK_CLOCKBLOCK.get();
        max_upgrade_radius_stack_clockblock = MAX_UPGRADE_RADIUS_CLOCKBLOCK.get();
        max_upgrade_ticks_stack_portable = MAX_UPGRADE_TICK_PORTABLE.get();
        max_upgrade_cooldown_stack_portable = MAX_UPGRADE_COOLDOWN_PORTABLE.get();
        max_upgrade_mobs_stack = MAX_UPGRADE_MOBS.get();
        // The radius arrives as a Double and unboxes into the double field.
        clockblock_radius = CLOCKBLOCK_DEFAULT_RADIUS.get();
        clockblock_ticks = CLOCKBLOCK_DEFAULT_BONUSTICKS.get();
        clockblock_default_accelerate_entities_cooldown = CLOCKBLOCK_DEFAULT_ACCELERATE_ENTITIES_COOLDOWN.get();
        clockblock_mob_upgrade_spawn_cooldown = CLOCKBLOCK_MOB_UPGRADE_SPAWN_COOLDOWN.get();
        portable_clockblock_cooldown = PORTABLE_CLOCKBLOCK_DEFAULT_COOLDOWN.get();
        portable_clockblock_ticks = PORTABLE_CLOCKBLOCK_DEFAULT_BONUSTICKS.get();
    }
}
