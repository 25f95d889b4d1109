// Stand-in for Minecraft: the client, with its keyboard and sound manager.
package net.minecraft.client;

import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    private final SoundManager soundManager = new SoundManager();
    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return soundManager; }
}
