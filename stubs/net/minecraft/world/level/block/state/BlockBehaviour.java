// Stand-in for Minecraft: block behaviour and properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected boolean isRandomlyTicking(BlockState state) { return properties.isRandomlyTicking; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) { return InteractionResult.PASS; }
    public static class Properties {
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        public static Properties of() { return new Properties(); }
        /**
         * Strength is dropped here, while Minecraft keeps it as hardness and resistance.
         */
        public Properties strength(float strength) { return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties sound(SoundType soundType) { return this; }
        /**
         * The id is dropped, so blocks build without one, while Minecraft's BlockBehaviour throws
         * when no id is set.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }
    }
}
