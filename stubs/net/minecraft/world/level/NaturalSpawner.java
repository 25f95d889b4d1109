// Stand-in for Minecraft: spawns one stand-in monster at the position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;

public final class NaturalSpawner {
    public static void spawnCategoryForPosition(MobCategory category, ServerLevel level, BlockPos pos) {
        // Always spawns one monster and ignores category and spawn rules, unlike Minecraft.
        Monster monster = new Monster(level);
        monster.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(monster);
    }
}
