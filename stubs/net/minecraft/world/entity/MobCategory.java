// Stand-in for Minecraft: the spawn categories the mod uses.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER
}
