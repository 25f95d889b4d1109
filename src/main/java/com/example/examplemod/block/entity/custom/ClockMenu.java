package com.example.examplemod.block.entity.custom;

import com.example.examplemod.menu.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu slots 0 to 2 are the clock block's upgrade slots, 3 to 29 the player inventory and 30 to 38
 * the hotbar.
 */
public class ClockMenu extends AbstractContainerMenu {
    private final ClockBlockEntity be;

    public ClockMenu(int id, Inventory playerInv, ClockBlockEntity be) {
        super(ModMenuTypes.CLOCK_MENU.get(), id);
        this.be = be;
        be.handler.enforceUniqueTypes();

        for (int i = 0; i < be.handler.getSlots(); i++) {
            addSlot(new SlotItemHandler(be.handler, i, 62 + i * 18, 35));
        }
        // Inventory rows at y 84, 102 and 120, then the hotbar at y 142.
        for (int i = 9; i < 45; i++) {
            addSlot(new Slot(playerInv, i % 36, 8 + i % 9 * 18, i < 36 ? 66 + i / 9 * 18 : 142));
        }
    }

    /**
     * On the client, the buffer carries the clock block's position written by the server.
     */
    public ClockMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        this(id, playerInv, (ClockBlockEntity) playerInv.player.level().getBlockEntity(buf.readBlockPos()));
    }

    @Override
    public boolean stillValid(Player player) {
        return be.getBlockPos().distSqr(player.blockPosition()) <= 64;
    }

    // Shift-clicking moves nothing, as in the upgrade table.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }
}
