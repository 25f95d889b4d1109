/*
 * Gives the clock block a three-slot item inventory and three timestamps, and acts as the menu
 * provider that opens ClockMenu on this entity. A change to any slot marks the entity dirty and,
 * on the server, sends a block update that carries the packet from getUpdatePacket. Saving writes
 * only non-empty stacks to an "Items" list. Loading fills slots from the start of that list in
 * order and empties the rest.
 */
package com.example.examplemod.block.entity.custom;

import com.example.examplemod.api.ClockBlockItemHandler;
import com.example.examplemod.block.entity.ModBlockEntities;

import java.util.Optional;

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

public class ClockBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * The anonymous subclass hooks slot changes so the inventory is saved and synced without any
     * caller having to do it.
     */
    public final ClockBlockItemHandler handler = new ClockBlockItemHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
        // Marks the chunk as needing a save. Without this, item changes could be lost on unload.
        setChanged();
            // The level is null before the entity is placed, and clients must not send updates
            // themselves.
            if (level != null && !level.isClientSide) {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
            }
        }
    };

    /**
     * Last times in ms that the block opened its menu, accelerated the entities around it and
     * spawned mobs. ClockBlock reads them against the config cooldowns.
     */
    public long lastClick;
    public long lastEntityTick;
    public long lastSpawn;

    /**
     * Fetches the type through CLOCKBLOCK_BE, so block entity registration must be complete before
     * this runs.
     */
    public ClockBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CLOCKBLOCK_BE.get(), pos, blockState);
    }

    @Override
    public Component getDisplayName() {
        // This translation key supplies the menu title.
        return Component.translatable("container.clock");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The menu gets this entity, so it works on the same handler instance.
        return new ClockMenu(id, inventory, this);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The "Items" key must match the one read in loadAdditional.
        ValueOutput.TypedOutputList<ItemStack> itemsList = output.list("Items", ItemStack.CODEC);
        for (int j = 0; j < handler.getSlots(); j++) {

            // Empty slots are skipped, so list positions are not slot numbers. With only slot 2
            // filled, the list has one entry, and on load it goes to slot 0.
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
                // Entries past the slot count are read and dropped, but i still advances.
                if (i < handler.getSlots()) {
                    handler.setStackInSlot(i, stack);
                }
                i++;
            }
            // Clears slots the list did not reach, so items held before the load do not survive
            // it.
            for (; i < handler.getSlots(); i++) {
                handler.setStackInSlot(i, ItemStack.EMPTY);
            }
        } else {
            // If there is no "Items" list, every slot is emptied.
            for (int j = 0; j < handler.getSlots(); j++) {
                handler.setStackInSlot(j, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // Sends this packet when sendBlockUpdated is called from the handler hook.
        return ClientboundBlockEntityDataPacket.create(this);
    }

}
