// Stand-in for Minecraft: an entity; tick() counts ticks.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    public int tickCount;
    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public void tick() { tickCount++; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z())); }
    /**
     * Players inherit this fixed false here; Minecraft players report spectator mode.
     */
    public boolean isSpectator() { return false; }
}
