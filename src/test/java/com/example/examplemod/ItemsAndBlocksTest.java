/*
 * Tests tooltips and block items. The upgrade and portable clock tooltips show a hint line until
 * Shift is held, and then their own text. Each of the three block items, used on the ground below
 * pos, must place its block. That block must drop the item, must need a pickaxe unless it is the
 * upgrade table, and must have blockstate, model, item and texture assets.
 */
package com.example.examplemod;

import static com.example.examplemod.TestMod.hit;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredItem;

class ItemsAndBlocksTest {
    @Test
    void tooltipsShowTheBaseLineAndWithShiftTheirOwnText() {
        TestMod.load();
        assertEquals(List.of("Hold Shift for more information"), tooltip(ModItems.UPGRADE_MOBS.get()));
        assertEquals(List.of("Hold Shift for more information"), tooltip(ModItems.PORTABLE_CLOCK_BLOCK.get()));
        // The Shift flag is static client state, so it is reset in finally to keep it from leaking
        // into other tests.
        Minecraft.getInstance().keyboardHandler.shiftDown = true;
        try {
            assertEquals(List.of("Widens the area a Block Of Clock speeds up by one block"), tooltip(ModItems.UPGRADE_RADIUS.get()));
            assertTrue(tooltip(ModItems.PORTABLE_CLOCK_BLOCK.get()).get(0).startsWith("Right-click a growing block"));
        } finally {
            Minecraft.getInstance().keyboardHandler.shiftDown = false;
        }
    }

    @Test
    void blockItemsPlaceTheirBlocksWhichDropThem() {
        TestMod.load();
        TagKey<Block> pickaxe = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
        BlockPos ground = new BlockPos(0, 63, 0), pos = new BlockPos(0, 64, 0);
        for (DeferredItem<Item> item : List.of(ModItems.CLOCK_BLOCK_ITEM, ModItems.ACTIVATOR_BLOCK_ITEM, ModItems.UPGRADE_TABLE_BLOCK_ITEM)) {
            String name = item.getId().getPath();
            // A fresh level for each item stops the block placed by one item from getting in the
            // way of the next.
            ServerLevel level = new ServerLevel();
            Player player = new Player(level);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
            // Using the item on the ground block at y 63 is expected to place its block just
            // above, at pos.
            item.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(ground)));
            BlockState placed = level.getBlockState(pos);
            assertEquals(((BlockItem) item.get()).getBlock(), placed.getBlock());
            assertEquals(item.get(), Block.getDrops(placed, level, pos, level.getBlockEntity(pos)).get(0).getItem());
            boolean needsPickaxe = !name.equals("upgrade_table");
            // requiresCorrectToolForDrops and membership of the mineable/pickaxe tag must agree;
            // both are true for every item except upgrade_table.
            assertEquals(List.of(needsPickaxe, needsPickaxe), List.of(placed.requiresCorrectToolForDrops(), pickaxe.contains(item.getId())));
            for (String asset : List.of("blockstates/", "models/block/", "items/", "textures/block/")) {
                // Textures are .png files and the other assets are .json files. The failure
                // message names the missing asset.
                assertNotNull(getClass().getResource("/assets/pasttobest/" + asset + name + (asset.startsWith("textures") ? ".png" : ".json")), asset + name);
            }
        }
    }

    /**
     * Collects the tooltip lines of a fresh one-item stack as plain strings.
     */
    private static List<String> tooltip(Item item) {
        List<String> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }
}
