package com.example.examplemod.block.custom;

import com.example.examplemod.Config;
import com.example.examplemod.block.entity.ModBlockEntities;
import com.example.examplemod.block.entity.custom.ClockBlockEntity;
import com.example.examplemod.item.custom.UpgradeItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Speeds up time in a cube around it. RADIUS upgrades widen the cube, TICKS upgrades multiply the
 * bonus ticks and MOBS upgrades spawn monsters in it.
 */
public class ClockBlock extends Block implements EntityBlock {
    public ClockBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ClockBlockEntity(pos, state);
    }

    // The clock works on the server only.
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.isClientSide || type != ModBlockEntities.CLOCKBLOCK_BE.get()) return null;
        return (tickLevel, pos, tickState, be) -> tick((ServerLevel) tickLevel, pos, (ClockBlockEntity) be);
    }

    /**
     * Opens the upgrade menu, at most once per clockblock_click_cooldown ms for each clock block.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ClockBlockEntity clock) {
            long now = System.currentTimeMillis();
            if (now - clock.lastClick >= Config.CLOCKBLOCK_CLICK_COOLDOWN.get()) {
                clock.lastClick = now;
                player.openMenu(clock, buf -> buf.writeBlockPos(pos));
            }
        }
        return InteractionResult.SUCCESS;
    }

    private static void tick(ServerLevel level, BlockPos pos, ClockBlockEntity clock) {
        int radius = (int) Config.clockblock_radius + clock.handler.getCountOfUpgradeType(UpgradeItem.UpgradeType.RADIUS);
        int bonusTicks = Config.clockblock_ticks * (1 + clock.handler.getCountOfUpgradeType(UpgradeItem.UpgradeType.TICKS));
        int mobs = clock.handler.getCountOfUpgradeType(UpgradeItem.UpgradeType.MOBS);

        // Each bonus tick is one random tick at a random position of the cube.
        for (int i = 0; i < bonusTicks; i++) {
            BlockPos target = randomPos(level, pos, radius);
            accelerateBlock(level, 1, target, level.getBlockState(target));
        }

        long now = System.currentTimeMillis();
        if (now - clock.lastEntityTick >= Config.clockblock_default_accelerate_entities_cooldown) {
            clock.lastEntityTick = now;
            for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(radius), entity -> !(entity instanceof Player))) {
                accelerateEntity(entity, bonusTicks);
            }
        }
        if (mobs > 0 && now - clock.lastSpawn >= Config.clockblock_mob_upgrade_spawn_cooldown) {
            clock.lastSpawn = now;
            for (int i = 0; i < mobs; i++) {
                NaturalSpawner.spawnCategoryForPosition(MobCategory.MONSTER, level, randomPos(level, pos, radius));
            }
        }
    }

    private static BlockPos randomPos(ServerLevel level, BlockPos center, int radius) {
        int size = radius * 2 + 1;
        return center.offset(level.random.nextInt(size) - radius, level.random.nextInt(size) - radius, level.random.nextInt(size) - radius);
    }

    /**
     * Gives the block up to that many random ticks, reading its state again after each, and stops
     * once it no longer ticks randomly. Does nothing on the client.
     */
    public static void accelerateBlock(Level level, int ticks, BlockPos pos, BlockState state) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        for (int i = 0; i < ticks && state.isRandomlyTicking(); i++) {
            state.randomTick(serverLevel, pos, serverLevel.random);
            state = level.getBlockState(pos);
        }
    }

    /**
     * Ticks a living entity that many extra times. Other entities are left alone.
     */
    public static void accelerateEntity(Entity entity, int ticks) {
        if (!(entity instanceof LivingEntity)) return;
        for (int i = 0; i < ticks; i++) {
            entity.tick();
        }
    }
}
