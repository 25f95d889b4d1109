// Stand-in for Minecraft: the sound sets the mod's blocks use.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType IRON = new SoundType();
    public static final SoundType DRIPSTONE_BLOCK = new SoundType();
    public static final SoundType WOOD = new SoundType();
}
