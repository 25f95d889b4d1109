package com.example.examplemod;

import static com.example.examplemod.TestMod.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.example.examplemod.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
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
    @BeforeAll
    static void load() {
        TestMod.load();
    }

    @Test
    void tooltipsShowTheBaseLineAndWithShiftTheirOwnText() {
        assertEquals(List.of("Hold Shift for more information"), tooltip(ModItems.UPGRADE_MOBS.get()));
        assertEquals(List.of("Hold Shift for more information"), tooltip(ModItems.PORTABLE_CLOCK_BLOCK.get()));
        Minecraft.getInstance().keyboardHandler.shiftDown = true;
        try {
            assertEquals(List.of("Widens the area a Block Of Clock speeds up by one block"), tooltip(ModItems.UPGRADE_RADIUS.get()));
            assertEquals(List.of("Right-click a growing block to speed it up, or a creature to age it ten times faster. Upgrade it at the Upgrade Table."),
                    tooltip(ModItems.PORTABLE_CLOCK_BLOCK.get()));
        } finally {
            Minecraft.getInstance().keyboardHandler.shiftDown = false;
        }
    }

    @Test
    void blockItemsPlaceTheirBlocksWhichDropThem() {
        TagKey<Block> pickaxe = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
        for (DeferredItem<Item> holder : List.of(ModItems.CLOCK_BLOCK_ITEM, ModItems.ACTIVATOR_BLOCK_ITEM, ModItems.UPGRADE_TABLE_BLOCK_ITEM)) {
            String name = holder.getId().getPath();
            ServerLevel level = new ServerLevel();
            Player player = new Player(level);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(holder.get()));
            holder.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(new BlockPos(0, 63, 0))));
            BlockState placed = level.getBlockState(new BlockPos(0, 64, 0));
            assertEquals(((BlockItem) holder.get()).getBlock(), placed.getBlock());
            assertEquals(holder.get(), Block.getDrops(placed, level, new BlockPos(0, 64, 0), null).get(0).getItem());
            boolean needsPickaxe = !name.equals("upgrade_table");
            assertEquals(needsPickaxe, placed.requiresCorrectToolForDrops());
            assertEquals(needsPickaxe, pickaxe.contains(holder.getId()));
            for (String asset : List.of("blockstates/" + name + ".json", "models/block/" + name + ".json", "items/" + name + ".json", "textures/block/" + name + ".png")) {
                assertNotNull(getClass().getClassLoader().getResource("assets/pasttobest/" + asset), asset);
            }
        }
    }

    private static List<String> tooltip(Item item) {
        List<String> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }
}
