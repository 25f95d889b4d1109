/*
 * Generic container screen that draws one background texture behind any menu.
 * AbstractContainerScreen places it at leftPos/topPos and renders the slots and labels on top.
 */
package com.example.examplemod.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Screen for either menu: the background is textures/gui/<name>.png of the mod.
 */
public class TexturedMenuScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private final ResourceLocation texture;

    public TexturedMenuScreen(T menu, Inventory playerInventory, Component title, String name) {
        super(menu, playerInventory, title);
        this.texture = ResourceLocation.fromNamespaceAndPath("pasttobest", "textures/gui/" + name + ".png");
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Copies the imageWidth by imageHeight region from the top-left corner of the texture. The
        // last two arguments tell blit to work out UVs as if the file were 256 by 256 pixels.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
