/*
 * Runs the upgrade table from placement to screen: the table is placed in a server level and used
 * to open its menu, items go in and out of its three slots, and the test checks counts, the
 * table's saved data, the upgrades written onto the portable clock and the client screen. Each
 * step relies on the slot contents the previous one left.
 */
package com.example.examplemod;

import static com.example.examplemod.TestMod.hit;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.entity.custom.UpgradeTableEntity;
import com.example.examplemod.block.entity.custom.UpgradeTableMenu;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.PortableClockBlock;
import com.example.examplemod.menu.ModMenuTypes;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

class UpgradeTableTest {
    @Test
    void tablePutsSlotUpgradesOnTheClockAndShowsThemAgain() {
        TestMod.load();
        BlockPos pos = new BlockPos(4, 64, 4);
        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        BlockState state = ModBlocks.UPGRADE_TABLE.get().defaultBlockState();
        level.setBlock(pos, state, 3);
        // Using the block on the server goes through Player.openMenu, which stores the menu in
        // containerMenu and the extra data in menuData.
        state.useWithoutItem(level, player, hit(pos));
        UpgradeTableMenu menu = (UpgradeTableMenu) player.containerMenu;
        Slot main = menu.getSlot(0), first = menu.getSlot(1), second = menu.getSlot(2);

        ItemStack ticks = new ItemStack(ModItems.UPGRADE_TICKS.get(), 5), iron = new ItemStack(Items.IRON_INGOT);
        ItemStack radius = new ItemStack(ModItems.UPGRADE_RADIUS.get());
        first.safeInsert(ticks);
        main.safeInsert(iron);
        main.safeInsert(new ItemStack(ModItems.PORTABLE_CLOCK_BLOCK.get()));
        first.safeInsert(ticks);
        second.safeInsert(ticks);
        second.safeInsert(radius);
        second.safeInsert(new ItemStack(ModItems.UPGRADE_COOLDOWN.get(), 4));
        // Iron and radius stay at 1, so neither was placed; 3 of the 5 tick upgrades moved into
        // slot 1, leaving 2; slot 2 holds 4 items.
        assertEquals(List.of(1, 2, 1, 3, 4), List.of(iron.getCount(), ticks.getCount(), radius.getCount(), first.getItem().getCount(), second.getItem().getCount()));

        CompoundTag saved = new CompoundTag();
        // Save, then load into a fresh entity, to check that the slots survive a round trip.
        level.getBlockEntity(pos).saveWithoutMetadata(new ValueOutput(saved));
        UpgradeTableEntity loaded = new UpgradeTableEntity(pos, state);
        loaded.loadWithComponents(new ValueInput(saved));
        assertTrue(loaded.handler.getStackInSlot(0).is(ModItems.PORTABLE_CLOCK_BLOCK.get()));
        assertEquals(4, loaded.handler.getStackInSlot(2).getCount());

        // Taking the clock out empties both upgrade slots and writes their upgrades onto it: 200
        // bonus ticks and a cooldown of 20 - 4 = 16.
        ItemStack clock = main.safeTake(1, 1, player);
        PortableClockBlock portable = (PortableClockBlock) clock.getItem();
        assertTrue(first.getItem().isEmpty() && second.getItem().isEmpty());
        assertTrue(UpgradeUtils.hasAppliedUpgrade(clock, "pasttobest:upgrade_cooldown"));
        assertEquals(List.of(50 * 4, 20 - 4), List.of(portable.getBonusTicks(clock), portable.getCooldown(clock)));
        assertEquals(200, portable.getBonusTicks(ItemStack.CODEC.decode(ItemStack.CODEC.encode(clock))));

        // Putting the clock back shows its upgrades in the slots again, 3 and 4 as before.
        main.safeInsert(clock);
        assertEquals(List.of(3, 4), List.of(first.getItem().getCount(), second.getItem().getCount()));
        // Emptying slot 2 restores the cooldown to 20 while bonus ticks stay 200; emptying slot 1
        // then drops them to 50.
        second.safeTake(4, 4, player);
        assertEquals(List.of(200, 20), List.of(portable.getBonusTicks(main.getItem()), portable.getCooldown(main.getItem())));
        first.safeTake(3, 3, player);
        assertEquals(50, portable.getBonusTicks(main.getItem()));
        assertFalse(UpgradeUtils.hasAppliedUpgrade(main.getItem(), "pasttobest:upgrade_ticks"));

        // The client menu is built from the server's menuData, and rendering fails if a texture
        // the screen draws is missing.
        Level client = new Level(true);
        client.setBlock(pos, state, 3);
        TestMod.render(ModMenuTypes.UPGRADE_TABLE_MENU.get().create(2, new Player(client).getInventory(), player.menuData));
    }
}
