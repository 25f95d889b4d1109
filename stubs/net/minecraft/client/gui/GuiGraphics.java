// Stand-in for Minecraft: draws nothing, fails on a missing texture.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public void blit(RenderPipeline pipeline, ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Minecraft draws its missing-texture pattern rather than throwing.
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + atlas.getNamespace() + "/" + atlas.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + atlas);
        }
    }
}
