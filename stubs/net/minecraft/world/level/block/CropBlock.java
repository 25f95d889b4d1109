// Stand-in for Minecraft: a crop growing one age per random tick.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    private final List<BlockState> ages = new ArrayList<>();
    public CropBlock(Properties properties) {
        super(properties.randomTicks());
        ages.add(defaultBlockState());
        while (ages.size() <= getMaxAge()) ages.add(new BlockState(this));
    }
    public int getMaxAge() { return 7; }
    public int getAge(BlockState state) { return ages.indexOf(state); }
    public BlockState getStateForAge(int age) { return ages.get(age); }
    @Override protected boolean isRandomlyTicking(BlockState state) { return getAge(state) < getMaxAge(); }
    /**
     * Grows on every random tick, while Minecraft needs enough light and a chance based on growth
     * speed.
     */
    @Override protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { level.setBlock(pos, getStateForAge(getAge(state) + 1), 2); }
}
