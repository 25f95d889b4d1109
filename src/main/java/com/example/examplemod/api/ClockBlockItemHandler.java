package com.example.examplemod.api;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.custom.UpgradeItem;
import com.example.examplemod.tags.ModTags;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Upgrade inventory for the clock block. It accepts only items tagged as clock block upgrades,
 * lets each item type occupy at most one slot, and caps each type's total at
 * UpgradeItem.getMaxUpgradeStack for the clock block.
 */
public class ClockBlockItemHandler extends ItemStackHandler {

    public ClockBlockItemHandler(int size) {
        super(size);
    }

    /**
     * Простой метод сравнения двух ItemStack по типу предмета (без компонент/тегов).
     */
    private boolean sameType(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return false;
        return a.getItem() == b.getItem();
    }

    /**
     * Returns the part not inserted. A full rejection returns the caller's own stack instance.
     * Only the super call inserts anything, so simulate is respected.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // пустую попытку вставки не пропускаем дальше
        if (stack.isEmpty()) return ItemStack.EMPTY;

        System.out.println("Stack: " + stack.getItem().getName());
        // 1) разрешаем вставлять только предметы-улучшения
        if (!stack.is(ModTags.Items.CLOCKBLOCK_UPGRADES)) {
            return stack; // возвращаем весь стек назад
        }

        // 2) запрет одновременного присутствия одного типа (в разных слотах).
        //    Если в любом другом слоте уже есть предмет того же типа — запрещаем вставку.
        for (int i = 0; i < getSlots(); i++) {
            // The target slot is skipped so that topping up a slot that already holds this type
            // still passes.
            if (i == slot) continue;
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                return stack;
            }
        }

        // Because types are unique, this sum is in practice the count held in one slot.
        int currentCount = getCountOfUpgrade(stack);
        // узнаем максимально допустимое количество по UpgradeItem.getMaxUpgradeStack (может учитывать target)
        int maxAllowed = UpgradeItem.getMaxUpgradeStack(stack, ModBlocks.CLOCK_BLOCK);

        // сколько ещё можно вставить
        int remainingAllowed = maxAllowed - currentCount;
        if (remainingAllowed <= 0) {
            return stack;
        }

        int tryInsertCount = Math.min(stack.getCount(), remainingAllowed);

        ItemStack toInsert = stack.copy();
        toInsert.setCount(tryInsertCount);

        // 4) выбираем целевой слот: если уже есть слот с тем же типом — используем его
        int targetSlot = -1;
        // The item may land in a slot other than the one requested. An existing stack of the same
        // type wins, otherwise the first empty slot is used.
        for (int i = 0; i < getSlots(); i++) {
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                targetSlot = i;
                break;
            }
        }
        // если не нашли существующего стека того же типа, попробуем положить в первый пустой
        if (targetSlot == -1) {
            for (int i = 0; i < getSlots(); i++) {
                ItemStack s = getStackInSlot(i);
                if (s.isEmpty()) {
                    targetSlot = i;
                    break;
                }
            }
        }
        if (targetSlot == -1) {
            // нет доступного слота
            return stack;
        }

        // пробуем вставить (super может вернуть часть/все не вставленное)
        ItemStack remainderAfterSuper = super.insertItem(targetSlot, toInsert, simulate);

        // вычисляем сколько фактически вставлено (tryInsertCount - notInserted)
        int inserted = tryInsertCount - (remainderAfterSuper.isEmpty() ? 0 : remainderAfterSuper.getCount());

        // остаток = исходный count - inserted
        int finalRemainderCount = stack.getCount() - inserted;
        if (finalRemainderCount <= 0) {
            return ItemStack.EMPTY;
        } else {
            // Built from a copy, so the caller's stack is never resized here.
            ItemStack finalRemainder = stack.copy();
            finalRemainder.setCount(finalRemainderCount);
            return finalRemainder;
        }
    }

    public int getCountOfUpgrade(ItemStack stack) {
        int currentCount = 0;
        for (int i = 0; i < this.getSlots(); i++) {
            ItemStack s = this.getStackInSlot(i);
            if (!s.isEmpty() && sameType(s, stack)) {
                currentCount += s.getCount();
            }
        }
        return currentCount;
    }

    /**
     * Counts by UpgradeType, which can span different items. Stacks that are not UpgradeItem are
     * ignored.
     */
    public int getCountOfUpgradeType(UpgradeItem.UpgradeType type){
        int count = 0;
        for (int i = 0; i < getSlots(); i++) {
            ItemStack s = getStackInSlot(i);
            if (s.isEmpty()) continue;
            if (!(s.getItem() instanceof UpgradeItem ui)) continue;
            if (ui.getType() == type) count += s.getCount();
        }
        return count;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // если вставляют новый стек, проверим что его тип не дублируется в других слотах
        if (!stack.isEmpty()) {
            for (int i = 0; i < this.getSlots(); i++) {
                if (i == slot) continue;
                ItemStack s = this.getStackInSlot(i);
                // A duplicate type elsewhere empties this slot instead of storing the stack, so
                // the incoming items are not kept.
                if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                    // запрещаем установку дублирующего типа — вместо этого очищаем этот слот
                    super.setStackInSlot(slot, ItemStack.EMPTY);
                    onContentsChanged(slot);
                    return;
                }
            }
        }
        super.setStackInSlot(slot, stack);
        onContentsChanged(slot);
    }

    // Можно дополнительно вызвать в onLoad или при открытии GUI, чтобы убрать потенциально несоответствующие предметы из уже сохранённого NBT
    public void enforceUniqueTypes() {
        for (int i = 0; i < this.getSlots(); i++) {
            ItemStack s = this.getStackInSlot(i);
            if (s.isEmpty()) continue;
            for (int j = i + 1; j < this.getSlots(); j++) {
                ItemStack s2 = this.getStackInSlot(j);
                if (!s2.isEmpty() && s.getItem() == s2.getItem()) {
                    super.setStackInSlot(j, ItemStack.EMPTY);
                }
            }
        }
    }
}
