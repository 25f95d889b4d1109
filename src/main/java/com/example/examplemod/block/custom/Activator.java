/*
 * A plain block with no behaviour beyond what Block gives it.
 */
package com.example.examplemod.block.custom;

import net.minecraft.world.level.block.Block;

public class Activator extends Block {
    public Activator(Properties properties) {
        super(properties);
    }
}
