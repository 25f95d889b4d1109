// Stand-in for Minecraft: a screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Screen(Component title) { this.title = title; }
    public static boolean hasShiftDown() { return Minecraft.getInstance().keyboardHandler.shiftDown; }
    /**
     * Draws nothing here; Minecraft's Screen draws its widgets.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}
}
