// Stand-in for Minecraft: the sound manager; it keeps the ids it stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public final List<ResourceLocation> stopped = new ArrayList<>();
    public void stop(ResourceLocation id, SoundSource source) { stopped.add(id); }
}
