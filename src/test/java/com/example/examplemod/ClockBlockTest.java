/*
 * Tests the clock block and the portable clock. Before each test a fresh clock is placed at 0,64,0
 * in a ServerLevel. The tests then drive clicks and level ticks and check the menu, the saved
 * upgrades, crop growth, extra entity ticks, spawns and sounds. After each test the configs are
 * reloaded, because one test writes a static config copy directly.
 */
package com.example.examplemod;

import static com.example.examplemod.TestMod.hit;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.entity.custom.ClockBlockEntity;
import com.example.examplemod.block.entity.custom.ClockMenu;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.UpgradeItem.UpgradeType;
import com.example.examplemod.menu.ModMenuTypes;
import com.example.examplemod.sound.ModSounds;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModLoader;

class ClockBlockTest {
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);
    private BlockState state;
    private ClockBlockEntity clock;

    @BeforeEach
    void placeClock() {
        // Loads the mod first, so the registries and config that ModBlocks.CLOCK_BLOCK and Config
        // read are filled.
        TestMod.load();
        state = ModBlocks.CLOCK_BLOCK.get().defaultBlockState();
        // Flag 3 updates neighbours and clients. Placing the clock creates the ClockBlockEntity
        // that is fetched next.
        level.setBlock(pos, state, 3);
        clock = (ClockBlockEntity) level.getBlockEntity(pos);
    }

    @AfterEach
    void restoreConfig() {
        // Undoes direct writes such as clockblock_default_accelerate_entities_cooldown, so that
        // later tests see the file values again.
        ModLoader.reloadConfigs();
    }

    @Test
    void menuTakesTaggedUpgradesUpToTheirCapsAndKeepsThem() {
        state.useWithoutItem(level, player, hit(pos));
        ClockMenu menu = (ClockMenu) player.containerMenu;
        // 3 upgrade slots plus 36 player inventory slots, which is ClockMenu's layout.
        assertEquals(3 + 36, menu.slots.size());
        Slot first = menu.getSlot(0), second = menu.getSlot(1);
        ItemStack iron = new ItemStack(Items.IRON_INGOT), cooldown = new ItemStack(ModItems.UPGRADE_COOLDOWN.get());
        ItemStack ticks = new ItemStack(ModItems.UPGRADE_TICKS.get(), 10);
        first.safeInsert(iron);
        first.safeInsert(cooldown);
        first.safeInsert(ticks);
        second.safeInsert(ticks);
        second.safeInsert(new ItemStack(ModItems.UPGRADE_RADIUS.get(), 2));
        // The iron ingot and the cooldown upgrade stay at 1, so slot 0 takes neither of them. Of
        // the 10 tick upgrades, 3 go into slot 0 and 7 remain; slot 1 refuses the rest because
        // slot 0 already holds that type, but it takes both radius upgrades.
        assertEquals(List.of(1, 1, 7, 3), List.of(iron.getCount(), cooldown.getCount(), ticks.getCount(), first.getItem().getCount()));

        CompoundTag saved = new CompoundTag();
        // Round-trips the block entity through a tag. The reloaded handler must still count 3 tick
        // upgrades and 2 radius upgrades.
        clock.saveWithoutMetadata(new ValueOutput(saved));
        ClockBlockEntity loaded = new ClockBlockEntity(pos, state);
        loaded.loadWithComponents(new ValueInput(saved));
        assertEquals(3, loaded.handler.getCountOfUpgradeType(UpgradeType.TICKS));
        assertEquals(2, loaded.handler.getCountOfUpgradeType(UpgradeType.RADIUS));

        // A client-side level with the clock at the same position lets the menu factory read
        // player.menuData, which holds the position the server wrote, and build a ClockMenu to
        // render.
        Level client = new Level(true);
        client.setBlock(pos, state, 3);
        TestMod.render(ModMenuTypes.CLOCK_MENU.get().create(1, new Player(client).getInventory(), player.menuData));

        // The test expects a second click straight after the first to fall within the click
        // cooldown, so no menu opens.
        player.containerMenu = null;
        state.useWithoutItem(level, player, hit(pos));
        assertNull(player.containerMenu);
    }

    @Test
    void speedsUpBlocksAndLivingEntitiesInItsCube() {
        // With a 60-second cooldown, entities are sped up only on the clock's first tick in this
        // test.
        Config.clockblock_default_accelerate_entities_cooldown = 60_000;
        BlockPos near = pos.offset(2, -1, 3), far = pos.offset(5, 0, 0);
        level.setBlock(near, Blocks.WHEAT.defaultBlockState(), 3);
        level.setBlock(far, Blocks.WHEAT.defaultBlockState(), 3);
        Monster inside = monsterAt(3), outside = monsterAt(5);
        player.setPos(1.5, 64, 0.5);
        level.addFreshEntity(player);
        level.tick();
        level.tick();
        // Two level ticks give every entity 2 normal ticks. Only the monster at dx 3 lies inside
        // the radius-3 cube, and it gets one burst of 15 bonus ticks. The player is filtered out.
        assertEquals(List.of(2 + 15, 2, 2), List.of(inside.tickCount, outside.tickCount, player.tickCount));
        for (int i = 0; i < 500; i++) {
            level.tick();
        }
        // Wheat inside the cube reaches full age 7 from the clock's random ticks. The wheat at dx
        // 5 lies outside radius 3 and never ages.
        assertEquals(List.of(7, 0), List.of(age(near), age(far)));

        // Two radius upgrades widen the radius to 3 + 2 = 5. One ticks upgrade doubles the bonus
        // to 15 * 2 = 30. Two mobs upgrades spawn two monsters on one spawn pass.
        clock.handler.insertItem(0, new ItemStack(ModItems.UPGRADE_RADIUS.get(), 2), false);
        clock.handler.insertItem(1, new ItemStack(ModItems.UPGRADE_TICKS.get()), false);
        clock.handler.insertItem(2, new ItemStack(ModItems.UPGRADE_MOBS.get(), 2), false);
        // Resetting this field lets the next clock tick speed up entities again, despite the
        // 60-second cooldown.
        clock.lastEntityTick = 0;
        int before = outside.tickCount;
        level.tick();
        level.tick();
        // At radius 5 the monster at dx 5 is now inside the cube. It gains 2 normal ticks plus one
        // burst of 30.
        assertEquals(before + 2 + 30, outside.tickCount);
        // The two monsters the test placed, plus the two spawned by the mobs upgrades.
        assertEquals(2 + 2, level.getEntitiesOfClass(Monster.class, new AABB(pos).inflate(5), monster -> true).size());
    }

    @Test
    void portableClockSpeedsUpWhatItClicks() {
        ItemStack stack = new ItemStack(ModItems.PORTABLE_CLOCK_BLOCK.get());
        Item portable = stack.getItem();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockPos crop = pos.offset(0, 1, 0);
        level.setBlock(crop, Blocks.WHEAT.defaultBlockState(), 3);
        // Clicking a growing crop returns CONSUME and takes the wheat to full age 7.
        assertEquals(InteractionResult.CONSUME, click(portable, player, crop));
        assertEquals(7, age(crop));
        level.setBlock(crop, Blocks.WHEAT.defaultBlockState(), 3);
        click(portable, player, crop);
        // The crop was replaced and the second click is immediate, so the test expects no growth
        // until the 20 player ticks that follow.
        assertEquals(0, age(crop));
        for (int i = 0; i < 20; i++) {
            player.tick();
        }
        click(portable, player, crop);
        assertEquals(7, age(crop));
        assertEquals(List.of(ModSounds.CLOCK_BLOCK_IDLE.get()), level.playedSounds);
        // Clicking the clock block itself, which is not a crop, returns PASS.
        assertEquals(InteractionResult.PASS, click(portable, player, pos));

        for (int i = 0; i < 20; i++) {
            player.tick();
        }
        Monster monster = monsterAt(1);
        portable.interactLivingEntity(stack, player, monster, InteractionHand.MAIN_HAND);
        portable.interactLivingEntity(stack, player, monster, InteractionHand.MAIN_HAND);
        assertEquals(500, monster.tickCount);

        // On a client-side level the item stops the clock sound through the sound manager. The
        // test expects exactly one stop across the clicks at the crop and at the crop nine blocks
        // away.
        Player clientPlayer = new Player(new Level(true));
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        clientPlayer.level().setBlock(crop, Blocks.WHEAT.defaultBlockState(), 3);
        clientPlayer.level().setBlock(far(crop), Blocks.WHEAT.defaultBlockState(), 3);
        click(portable, clientPlayer, crop);
        click(portable, clientPlayer, far(crop));
        assertEquals(List.of(ModSounds.CLOCK_BLOCK_IDLE.getId()), Minecraft.getInstance().getSoundManager().stopped);
    }

    /**
     * Simulates a main-hand right-click of the item on the block at the given position.
     */
    private static InteractionResult click(Item item, Player player, BlockPos at) {
        return item.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(at)));
    }

    /**
     * The position nine blocks further along x.
     */
    private static BlockPos far(BlockPos at) {
        return at.offset(9, 0, 0);
    }

    /**
     * Adds a monster centred on the block dx blocks along x from the clock, at the clock's height.
     */
    private Monster monsterAt(int dx) {
        Monster monster = new Monster(level);
        monster.setPos(pos.getX() + dx + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(monster);
        return monster;
    }

    /**
     * Reads the wheat age property at a position: 0 is freshly planted and 7 is fully grown.
     */
    private int age(BlockPos at) {
        return ((CropBlock) Blocks.WHEAT).getAge(level.getBlockState(at));
    }
}
