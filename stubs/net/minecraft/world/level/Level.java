// Stand-in for Minecraft: a level in memory: blocks, block entities, tickers, entities, sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create(0);
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Runnable> tickers = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Flags are ignored here, so there are no neighbour updates or client sync of the kind
     * Minecraft does for UPDATE_ALL.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        // Returns true even when the state is unchanged, while Minecraft's Level.setBlock returns
        // false when nothing changes.
        if (old.getBlock() == state.getBlock()) return true;
        BlockEntity removed = blockEntities.remove(pos);
        tickers.remove(pos);
        if (removed != null) removed.setRemoved();
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity blockEntity = block.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
                Runnable ticker = ticker(block, state, blockEntity.getType(), blockEntity);
                if (ticker != null) tickers.put(pos, ticker);
            }
        }
        return true;
    }
    @SuppressWarnings("unchecked") private <T extends BlockEntity> Runnable ticker(EntityBlock block, BlockState state, BlockEntityType<T> type, BlockEntity blockEntity) {
        BlockEntityTicker<T> ticker = block.getTicker(this, state, type);
        BlockPos pos = blockEntity.getBlockPos();
        return ticker == null ? null : () -> ticker.tick(this, pos, getBlockState(pos), (T) blockEntity);
    }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Empty here; a Minecraft server level sends the change to clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void playSound(Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) { return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> area.contains(entity.position()) && filter.test(entity)).toList(); }
    // one game tick: the block entity tickers, then the entities
    public void tick() { new ArrayList<>(tickers.values()).forEach(Runnable::run); new ArrayList<>(entities).forEach(Entity::tick); }
}
