/*
 * Builds the upgrade table's container over the entity's own handler: one main slot, six upgrade
 * slots in a 2 by 3 grid, then the player's 27 inventory slots and 9 hotbar slots. The main slot
 * takes only items that UpgradeUtils allows at least one upgrade on. When it changes, the server
 * refills the upgrade slots from the upgrades already applied to the main item, and taking it lets
 * the entity fold the upgrade slots into it. An upgrade slot accepts an item only if its position
 * is below the main item's allowed count and isUpgradeFor passes. Taking one on the server removes
 * that amount from the main item's record and refreshes the slots.
 */
package com.example.examplemod.block.entity.custom;

import com.example.examplemod.api.UpgradeTableItemHandler;
import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.menu.ModMenuTypes;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

public class UpgradeTableMenu extends AbstractContainerMenu {
    /**
     * Used by stillValid for the distance check and by the upgrade slots to mark the entity dirty.
     */
    private final UpgradeTableEntity be;


    public static final int MAIN_INDEX = 0;
    public static final int UPGRADE_START = 1;

    /**
     * These are menu slot indices. They equal the handler indices 1 to 6 because the main slot is
     * added first and the six upgrade slots right after it.
     */
    private final List<Integer> upgradeSlotIndices = List.of(1, 2, 3, 4, 5, 6);
    public static final int MAX_UPGRADES = 6;
    private final UpgradeTableItemHandler handler;
    /**
     * populateUpgradeSlotsFromMain uses it to tell server from client.
     */
    private final Player player;


    public UpgradeTableMenu(int id, Inventory playerInv, UpgradeTableEntity be) {
        super(ModMenuTypes.UPGRADE_TABLE_MENU.get(), id);

        this.be = be;
        this.handler = null;
        this.player = playerInv.player;

        // This local shadows the field, so all seven slots wrap the entity's handler directly.
        // Edits in the menu change the entity's inventory.
        IItemHandler handler = be.handler;

        // Menu slot 0 is the main slot, because it is the first slot added below.
        Supplier<ItemStack> mainSupplier = () -> this.slots.get(0).getItem();
        BiPredicate<ItemStack, ItemStack> allowed = (upgrade, main) -> UpgradeUtils.isUpgradeFor(upgrade, main);

        //Main Item Slot
        addSlot(new SlotItemHandler(handler, MAIN_INDEX, 26, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Any item with an allowed upgrade count of zero is refused as the main item.
                return UpgradeUtils.getAllowedUpgradeCount(stack) > 0;
            }

            @Override
            public void onTake(Player pPlayer, ItemStack stack) {
                // onMainTaken runs only on the server, before super.onTake.
                if (!pPlayer.level().isClientSide) {
                    be.onMainTaken(stack, pPlayer);
                }

                // super.onTake calls this slot's setChanged. If slot 0 is empty by then, the
                // refill there returns early.
                super.onTake(pPlayer, stack);
            }

            @Override
            public void setChanged() {
                super.setChanged();
                ItemStack main = mainSupplier.get();
                if (main.isEmpty()) {
                    return;
                }
                // Overwrites all six upgrade slots with the upgrades recorded on the main item.
                populateUpgradeSlotsFromMain(main, true);
            }
        });

        //Upgrade Slots (fixed positions, enabled based on allowed count)
        int startX = 116;
        int startY = 18;
        int index = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 2; col++) {
                int slotIndex = UPGRADE_START + index;
                index++;
                addSlot(new SlotItemHandler(handler, slotIndex, startX + col * 18, startY + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        if (stack == null || stack.isEmpty()) {
                            return false;
                        }
                        ItemStack main = mainSupplier.get();
                        if (main == null || main.isEmpty()) {
                            return false;
                        }

                        int allowedCount = UpgradeUtils.getAllowedUpgradeCount(main);
                        // This is the position among the upgrade slots. With allowedCount 2,
                        // handler slots 1 and 2 (positions 0 and 1) accept items and slot 3
                        // (position 2) refuses.
                        int relIndex = this.getSlotIndex() - UPGRADE_START;

                        if (relIndex >= allowedCount) {
                            return false;
                        }

                        // The predicate takes its arguments as (upgrade, main).
                        return allowed.test(stack, main);
                    }

                    @Override
                    public void onTake(Player player, ItemStack taken) {
                        // Clients skip this step. The server's result reaches them through
                        // broadcastChanges.
                        if (player.level().isClientSide) {
                            return;
                        }

                        ItemStack main = mainSupplier.get();
                        if (main.isEmpty()) {
                            return;
                        }

                        int amount = taken.getCount();
                        // Removes the taken amount from the main item's entry for the taken upgrade. Only
                        // when that succeeds are the slots rebuilt and the entity marked dirty.
                        boolean removed = UpgradeUtils.removeOrDecrementUpgrade(main, BuiltInRegistries.ITEM.getKey(taken.getItem()).toString(), amount);
                        if (removed) {
                            // Rebuilds every upgrade slot from the main item's updated record,
                            // then pushes the changes to the client.
                            populateUpgradeSlotsFromMain(main, true);
                            broadcastChanges();

                            if (be != null) {
                                be.setChanged();
                            }
                        }
                    }
                });
            }
        }

        //Player Inventory
        startX = 8;
        startY = 84;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInv, col + row * 9 + 9, startX + col * 18, startY + row * 18));
            }
        }
        //Player Hotbar
        int hotbarY  = startY + 58;
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInv, col, startX + col * 18, hotbarY));
        }
    }

    /**
     * Client-side constructor: it reads the table's position from the buffer and finds the entity
     * in the player's level.
     */
    public UpgradeTableMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        this(id, playerInv, getBEFromBuf(playerInv, buf));
    }

    public static UpgradeTableMenu fromNetwork(int id, Inventory inv, FriendlyByteBuf buf) {
        return new UpgradeTableMenu(id, inv, buf);
    }

    /**
     * Throws IllegalStateException if the position holds no block entity or one of a different
     * type.
     */
    private static UpgradeTableEntity getBEFromBuf(Inventory inv, FriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        Level level = inv.player.level();
        BlockEntity be = level.getBlockEntity(pos);
        if (!(be instanceof UpgradeTableEntity)) {
            throw new IllegalStateException("Expected UpgradeTableEntity at " + pos);
        }
        return (UpgradeTableEntity) be;
    }

    @Override
    public boolean stillValid(Player player) {
        // A squared distance of at most 64 keeps the player within 8 blocks of the table.
        return this.be.getBlockPos().distSqr(player.blockPosition()) <= 64;
    }

    /**
     * Copies the main item's applied upgrades into the upgrade slots in order. When
     * overwriteExisting is false, only empty slots are written.
     */
    public void populateUpgradeSlotsFromMain(ItemStack main, boolean overwriteExisting) {
        // Runs only on the server. Clients receive the slot contents from broadcastChanges.
        if (this.player.level().isClientSide) {
            return;
        }

        List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(main);
        System.out.println(applied);

        for (int i = 0; i < upgradeSlotIndices.size(); i++) {
            int slotIndex = upgradeSlotIndices.get(i);
            Slot slot = this.slots.get(slotIndex);
            ItemStack current = slot.getItem();
            if (overwriteExisting || current.isEmpty()) {
                ItemStack toPlace = ItemStack.EMPTY;
                // Slots beyond the applied list get EMPTY. With 2 applied upgrades, slots 1 and 2
                // get copies and, when overwriting, slots 3 to 6 are cleared.
                if (i < applied.size()) {
                    toPlace = applied.get(i).copy();
                }
                slot.set(toPlace);
                slot.setChanged();
            }
        }
        // Sends the changed slot contents to the viewing client.
        this.broadcastChanges();
    }

    // Shift-clicking moves nothing.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }
}
