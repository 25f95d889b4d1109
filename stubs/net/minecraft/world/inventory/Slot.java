// Stand-in for Minecraft and NeoForge: a menu slot with the player's insert and take.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    /**
     * The x and y arguments are dropped here, while Minecraft's Slot keeps them as its screen
     * position.
     */
    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; }
    public ItemStack getItem() { return container.getItem(slot); }
    public void set(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
    public void setChanged() { container.setChanged(); }
    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public int getMaxStackSize() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void onTake(Player player, ItemStack stack) { setChanged(); }
    public int getSlotIndex() { return slot; }
    public ItemStack safeInsert(ItemStack stack) {
        if (stack.isEmpty() || !mayPlace(stack)) return stack;
        ItemStack current = getItem();
        int moved = Math.min(stack.getCount(), getMaxStackSize(stack) - current.getCount());
        if (moved <= 0) return stack;
        if (current.isEmpty()) {
            set(stack.split(moved));
        } else if (ItemStack.isSameItemSameComponents(current, stack)) {
            stack.shrink(moved);
            current.grow(moved);
            set(current);
        }
        return stack;
    }
    public ItemStack safeTake(int count, int decrement, Player player) {
        if (!mayPickup(player)) return ItemStack.EMPTY;
        ItemStack taken = remove(Math.min(count, decrement));
        if (taken.isEmpty()) return ItemStack.EMPTY;
        if (getItem().isEmpty()) set(ItemStack.EMPTY);
        onTake(player, taken);
        return taken;
    }
}
