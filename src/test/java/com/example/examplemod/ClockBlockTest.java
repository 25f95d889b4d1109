package com.example.examplemod;

import static com.example.examplemod.TestMod.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.entity.custom.ClockBlockEntity;
import com.example.examplemod.block.entity.custom.ClockMenu;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.menu.ModMenuTypes;
import com.example.examplemod.sound.ModSounds;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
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

class ClockBlockTest {
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private ServerLevel level;
    private Player player;
    private BlockState state;
    private ClockBlockEntity clock;

    @BeforeAll
    static void load() {
        TestMod.load();
    }

    @BeforeEach
    void placeClock() {
        level = new ServerLevel();
        player = new Player(level);
        state = ModBlocks.ClOCK_BLOCK.get().defaultBlockState();
        level.setBlock(pos, state, 3);
        clock = (ClockBlockEntity) level.getBlockEntity(pos);
    }

    @AfterEach
    void restoreConfig() {
        net.neoforged.fml.ModLoader.reloadConfigs();
    }

    @Test
    void menuTakesTaggedUpgradesUpToTheirCapsAndKeepsThem() {
        state.useWithoutItem(level, player, hit(pos));
        ClockMenu menu = (ClockMenu) player.containerMenu;
        assertEquals(3 + 36, menu.slots.size());
        Slot first = menu.getSlot(0), second = menu.getSlot(1);

        ItemStack iron = new ItemStack(Items.IRON_INGOT, 5);
        ItemStack cooldown = new ItemStack(ModItems.UPGRADE_COOLDOWN.get());
        ItemStack ticks = new ItemStack(ModItems.UPGRADE_TICKS.get(), 10);
        first.safeInsert(iron);
        first.safeInsert(cooldown);
        first.safeInsert(ticks);
        second.safeInsert(ticks);
        second.safeInsert(new ItemStack(ModItems.UPGRADE_RADIUS.get(), 2));
        assertEquals(5, iron.getCount());
        assertEquals(1, cooldown.getCount());
        assertEquals(7, ticks.getCount());
        assertEquals(3, first.getItem().getCount());
        assertTrue(second.getItem().is(ModItems.UPGRADE_RADIUS.get()));

        CompoundTag saved = new CompoundTag();
        clock.saveWithoutMetadata(new ValueOutput(saved));
        ClockBlockEntity loaded = new ClockBlockEntity(pos, state);
        loaded.loadWithComponents(new ValueInput(saved));
        assertEquals(3, loaded.handler.getCountOfUpgradeType(com.example.examplemod.item.custom.UpgradeItem.UpgradeType.TICKS));
        assertEquals(2, loaded.handler.getStackInSlot(1).getCount());

        Level client = new Level(true);
        client.setBlock(pos, state, 3);
        ClockMenu clientMenu = ModMenuTypes.CLOCK_MENU.get().create(1, new Player(client).getInventory(), player.menuData);
        MenuScreens.create(clientMenu, new Player(client).getInventory(), Component.translatable("container.clock")).render(new GuiGraphics(), 0, 0, 0);

        player.containerMenu = null;
        state.useWithoutItem(level, player, hit(pos));
        assertNull(player.containerMenu);
    }

    @Test
    void speedsUpBlocksAndLivingEntitiesInItsCube() {
        Config.clockblock_default_accelerate_entities_cooldown = 60_000;
        BlockPos near = pos.offset(2, -1, 3), far = pos.offset(5, 0, 0);
        level.setBlock(near, Blocks.WHEAT.defaultBlockState(), 3);
        level.setBlock(far, Blocks.WHEAT.defaultBlockState(), 3);
        LivingEntity inside = monsterAt(3), outside = monsterAt(5);
        player.setPos(1.5, 64, 0.5);
        level.addFreshEntity(player);

        level.tick();
        level.tick();
        assertEquals(2 + 15, inside.tickCount);
        assertEquals(2, outside.tickCount);
        assertEquals(2, player.tickCount);
        for (int i = 0; i < 500; i++) {
            level.tick();
        }
        assertEquals(7, age(near));
        assertEquals(0, age(far));

        clock.handler.insertItem(0, new ItemStack(ModItems.UPGRADE_RADIUS.get(), 2), false);
        clock.handler.insertItem(1, new ItemStack(ModItems.UPGRADE_TICKS.get()), false);
        clock.handler.insertItem(2, new ItemStack(ModItems.UPGRADE_MOBS.get(), 2), false);
        clock.lastEntityTick = 0;
        int before = outside.tickCount;
        level.tick();
        level.tick();
        assertEquals(before + 2 + 30, outside.tickCount);
        assertEquals(2 + 2, level.getEntitiesOfClass(Monster.class, new AABB(pos).inflate(5), monster -> true).size());
    }

    @Test
    void portableClockSpeedsUpWhatItClicks() {
        ItemStack stack = new ItemStack(ModItems.PORTABLE_CLOCK_BLOCK.get());
        Item portable = stack.getItem();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockPos crop = pos.offset(0, 1, 0);
        level.setBlock(crop, Blocks.WHEAT.defaultBlockState(), 3);

        assertEquals(InteractionResult.CONSUME, portable.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(crop))));
        assertEquals(7, age(crop));
        assertEquals(List.of(ModSounds.CLOCK_BLOCK_IDLE.get()), level.playedSounds);
        level.setBlock(crop, Blocks.WHEAT.defaultBlockState(), 3);
        portable.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(crop)));
        assertEquals(0, age(crop));
        for (int i = 0; i < 20; i++) {
            player.tick();
        }
        portable.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(crop)));
        assertEquals(7, age(crop));
        assertEquals(1, level.playedSounds.size());
        assertEquals(InteractionResult.PASS, portable.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos))));

        Monster monster = monsterAt(1);
        portable.interactLivingEntity(stack, player, monster, InteractionHand.MAIN_HAND);
        assertEquals(500, monster.tickCount);

        Level client = new Level(true);
        Player clientPlayer = new Player(client);
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        client.setBlock(crop, Blocks.WHEAT.defaultBlockState(), 3);
        client.setBlock(crop.offset(0, 1, 0), Blocks.WHEAT.defaultBlockState(), 3);
        portable.useOn(new UseOnContext(clientPlayer, InteractionHand.MAIN_HAND, hit(crop)));
        portable.useOn(new UseOnContext(clientPlayer, InteractionHand.MAIN_HAND, hit(crop.offset(0, 1, 0))));
        assertEquals(List.of(ModSounds.CLOCK_BLOCK_IDLE.getId()), Minecraft.getInstance().getSoundManager().stopped);
    }

    private Monster monsterAt(int dx) {
        Monster monster = new Monster(level);
        monster.setPos(pos.getX() + dx + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(monster);
        return monster;
    }

    private int age(BlockPos at) {
        return ((CropBlock) Blocks.WHEAT).getAge(level.getBlockState(at));
    }
}
