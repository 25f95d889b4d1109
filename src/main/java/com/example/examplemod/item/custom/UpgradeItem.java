/*
 * Item class shared by the four upgrade items, each carrying one UpgradeType. Stacks are
 * classified by comparing their item with the ModItems holders: getType(ItemStack) drives the
 * upgrade counting in PortableClockBlock, and getHoverText picks the Shift tooltip key.
 * getMaxUpgradeStack looks up the configured cap for a given upgrade type on a given target.
 */
package com.example.examplemod.item.custom;

import com.example.examplemod.Config;
import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.ModItems;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class UpgradeItem extends Item {
    public static enum UpgradeType {
        RADIUS, TICKS, COOLDOWN, MOBS
    }

    /**
     * Set once at construction from the ModItems entry; the static getType(ItemStack) does not
     * read it.
     */
    private final UpgradeType type;

    public UpgradeItem(Properties properties, UpgradeType type) {
        super(properties);
        this.type = type;
    }

    /**
     * Returns the Shift tooltip translation key for a stack, or null when the stack is not one of
     * the four upgrades, which appendHoverText then skips.
     */
    public static String getHoverText(ItemStack stack){
        if (stack.getItem() == ModItems.UPGRADE_RADIUS.get()){
            return "tooltip.pasttobest.upgrade_radius_tooltip_shift";
        }else if (stack.getItem() == ModItems.UPGRADE_TICKS.get()){
            return "tooltip.pasttobest.upgrade_ticks_tooltip_shift";
        }else if (stack.getItem() == ModItems.UPGRADE_COOLDOWN.get()){
            return "tooltip.pasttobest.upgrade_cooldown_tooltip_shift";
        }else if (stack.getItem() == ModItems.UPGRADE_MOBS.get()){
            return "tooltip.pasttobest.upgrade_mobs_tooltip_shift";
        }
        return null;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> component, TooltipFlag flag){
        super.appendHoverText(stack, context, display, component, flag);
        // Without Shift the same base hint line as the portable clock is shown.
        if (Screen.hasShiftDown()){
            String text = getHoverText(stack);
            if (text != null){
                component.accept(Component.translatable(text));
            }
        } else
            component.accept(Component.translatable("tooltip.pasttobest.tooltip_base"));
    }

    public UpgradeType getType() {
        return type;
    }

    /**
     * Returns null for any non-upgrade stack, so a caller comparing the result with == against a
     * constant simply sees no match, as PortableClockBlock does.
     */
    public static UpgradeType getType(ItemStack stack){
        if (stack.getItem() == ModItems.UPGRADE_RADIUS.get()){
            return UpgradeItem.UpgradeType.RADIUS;
        } else if (stack.getItem() == ModItems.UPGRADE_TICKS.get()){
            return UpgradeItem.UpgradeType.TICKS;
        } else if (stack.getItem() == ModItems.UPGRADE_COOLDOWN.get()) {
            return UpgradeItem.UpgradeType.COOLDOWN;
        } else if (stack.getItem() == ModItems.UPGRADE_MOBS.get()){
            return UpgradeItem.UpgradeType.MOBS;
        } else return null;
    }

    /**
     * The target is compared by reference with the holder fields ModBlocks.CLOCK_BLOCK and
     * ModItems.PORTABLE_CLOCK_BLOCK, so callers must pass those fields themselves. Any type and
     * target without a configured cap allows 1.
     */
    public static int getMaxUpgradeStack(ItemStack stack, Object target){
        // A stack that is not an upgrade gives a null type, matches no branch and gets 1.
        UpgradeType type = getType(stack);


        if (type == UpgradeType.RADIUS){
            if (target == ModBlocks.CLOCK_BLOCK) {
                return Config.MAX_UPGRADE_RADIUS_CLOCKBLOCK.get();
            }
        } else if (type == UpgradeType.TICKS){
            if (target == ModBlocks.CLOCK_BLOCK) {
                return Config.MAX_UPGRADE_TICK_CLOCKBLOCK.get();
            } else if (target == ModItems.PORTABLE_CLOCK_BLOCK){
                return Config.MAX_UPGRADE_TICK_PORTABLE.get();
            }
        } else if (type == UpgradeType.COOLDOWN) {
            if (target == ModItems.PORTABLE_CLOCK_BLOCK){
                return Config.MAX_UPGRADE_COOLDOWN_PORTABLE.get();
            }
        } else if (type == UpgradeType.MOBS){
            // MOBS is the only type whose cap ignores the target, so it applies to both the block
            // and the portable item; RADIUS against the portable item, by contrast, falls through
            // to 1.
            return Config.MAX_UPGRADE_MOBS.get();
        }
        return 1;
    }
}
