// Stand-in for Minecraft: which tooltip parts are hidden (none here).
package net.minecraft.world.item.component;

public class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
