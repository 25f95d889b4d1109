// Stand-in for Minecraft: one state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    public BlockState(Block owner) { this.owner = owner; }
    public Block getBlock() { return owner; }
    /**
     * Only Blocks.AIR counts, while Minecraft also treats cave air and void air as air.
     */
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(this, level, pos, random); }
    public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) { return owner.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult); }
}
