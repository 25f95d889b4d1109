// Stand-in for Minecraft: the sound categories the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
