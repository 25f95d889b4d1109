// Stand-in for Minecraft and NeoForge: a player with inventory, persistent data, cooldowns and menus.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final CompoundTag persistentData = new CompoundTag();
    private int containerCounter;
    public AbstractContainerMenu containerMenu;
    // what the server sent the client with the last menu it opened
    public RegistryFriendlyByteBuf menuData;
    public Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public CompoundTag getPersistentData() { return persistentData; }
    /**
     * Both hands read slot 0 here; Minecraft uses the selected hotbar slot and a separate offhand
     * slot.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(0); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(0, stack); }
    @Override public void tick() { super.tick(); cooldowns.tick(); }
    public OptionalInt openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (level().isClientSide) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = menuProvider.createMenu(containerCounter, inventory, this);
        menuData = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(menuData);
        return OptionalInt.of(containerCounter);
    }
}
