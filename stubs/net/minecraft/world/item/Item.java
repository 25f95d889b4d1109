// Stand-in for Minecraft: an item type.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    private final ResourceKey<Item> id;
    private final int maxStackSize;
    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
        this.id = properties.id;
        // Only the id and stack size are kept, while Minecraft's Item builds its default data
        // components from the properties.
        this.maxStackSize = properties.maxStackSize;
    }
    public Component getName() { return Component.translatable("item." + id.location().getNamespace() + "." + id.location().getPath()); }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) { return InteractionResult.PASS; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag flag) {}
    @Override public String toString() { return id.location().toString(); }
    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
    }
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
