/*
 * Backs the upgrade table with a seven-slot inventory. Slot 0 holds the main item and slots 1 to 6
 * hold upgrades. The handler receives a supplier of the main item and a predicate built on
 * UpgradeUtils.isUpgradeFor. The entity opens UpgradeTableMenu, saves and loads its slots as an
 * "Items" list of non-empty stacks, and syncs changes to clients with block updates. When the main
 * item is taken out, onMainTaken moves the upgrade stacks into it and empties the upgrade slots.
 */
package com.example.examplemod.block.entity.custom;

import com.example.examplemod.api.UpgradeTableItemHandler;
import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.block.entity.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class UpgradeTableEntity extends BlockEntity implements MenuProvider {

    /**
     * Assigned once in the constructor. Not final because mainSupplier refers to it before
     * assignment.
     */
    public UpgradeTableItemHandler handler;
    public static final int MAX_UPGRADES = 6;
    /**
     * One main slot plus MAX_UPGRADES gives 1 + 6 = 7 slots, indices 0 to 6.
     */
    public static final int TOTAL_SLOTS = 1 + MAX_UPGRADES;

    public UpgradeTableEntity(BlockPos pos, BlockState blockState) {
        // Fetches the type through UPGRADE_TABLE_BE, which must already be registered.
        super(ModBlockEntities.UPGRADE_TABLE_BE.get(), pos, blockState);
        // The argument order is (upgrade, main), matching how isUpgradeFor is called.
        BiPredicate<ItemStack, ItemStack> allowedPredicate = (upgrade, main) ->
                UpgradeUtils.isUpgradeFor(upgrade, main);

        // The lambda reads the handler field when it is called, not when it is created, so it sees
        // the handler assigned just below. Calling it before that assignment would throw
        // NullPointerException.
        Supplier<ItemStack> mainSupplier = () -> handler.getStackInSlot(0);

        // Each change marks the entity for saving. On the server only, it also sends a block
        // update with Block.UPDATE_ALL so clients refresh.
        handler = new UpgradeTableItemHandler(TOTAL_SLOTS, mainSupplier, allowedPredicate) {
            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                setChanged();
                if(level != null && !level.isClientSide) {
                    level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
                }
            }
        };
    }

    private void onHandlerContentsChanged(int slot) {
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public Component getDisplayName() {
        // This translation key supplies the menu title.
        return Component.translatable("container.upgradetable");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        // Passes this entity so the menu's slots wrap the same handler.
        return new UpgradeTableMenu(id, playerInventory, this);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The "Items" key must match the one read in loadAdditional.
        ValueOutput.TypedOutputList<ItemStack> itemsList = output.list("Items", ItemStack.CODEC);
        for (int j = 0; j < handler.getSlots(); j++) {
            // Empty slots are left out, so after a reload the stacks fill slots from 0 in list
            // order. An upgrade saved alone from slot 3 comes back in slot 0, the main slot.
            if (!handler.getStackInSlot(j).isEmpty()) {
                itemsList.add(handler.getStackInSlot(j));
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        Optional<ValueInput.TypedInputList<ItemStack>> maybeList = input.list("Items",ItemStack.CODEC);
        if (maybeList.isPresent()) {
            ValueInput.TypedInputList<ItemStack> items = maybeList.get();
            int i = 0;
            for (ItemStack stack : items) {
                // Entries beyond the seven slots are read and dropped, but i still advances.
                if (i < handler.getSlots()) {
                    handler.setStackInSlot(i, stack);
                }
                i++;
            }
            // Empties every slot the list did not reach, so no stack held before the load remains.
            for (; i < handler.getSlots(); i++) {
                handler.setStackInSlot(i, ItemStack.EMPTY);
            }
        } else {
            // If there is no list, every slot is cleared.
            for (int j = 0; j < handler.getSlots(); j++) {
                handler.setStackInSlot(j, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        // Supplies the packet sent when the handler hook calls sendBlockUpdated.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
    }

    /**
     * Called by the menu's main slot on the server when a player takes the main stack. It collects
     * slots 1 to 6 into mainStack and then clears them.
     */
    public void onMainTaken(ItemStack mainStack, Player player) {
        // A null or empty stack returns before any upgrade slot is touched.
        if (mainStack == null || mainStack.isEmpty()) return;
        List<ItemStack> toApply = new ArrayList<>();
        // Runs from 1 to MAX_UPGRADES inclusive, skipping slot 0, which holds the main item.
        for (int i = 1; i <= MAX_UPGRADES; i++) {
            ItemStack up = handler.getStackInSlot(i);
            if (up == null || up.isEmpty()) continue;
            // Copies each stack before its slot is emptied, so the list holds stacks apart from
            // the handler.
            toApply.add(up.copy());
            handler.setStackInSlot(i, ItemStack.EMPTY);
        }

        // applyUpgradesTo is called only when at least one upgrade slot held something.
        if (!toApply.isEmpty()) {
            UpgradeUtils.applyUpgradesTo(mainStack, toApply);
        }

        // Marks the entity dirty even when no upgrades were found.
        this.setChanged();
    }

}
