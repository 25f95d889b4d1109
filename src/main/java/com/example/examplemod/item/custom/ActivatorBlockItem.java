/*
 * BlockItem for the activator block, with no behaviour of its own. ItemsAndBlocksTest checks that
 * it places that block.
 */
package com.example.examplemod.item.custom;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class ActivatorBlockItem extends BlockItem {
    public ActivatorBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
