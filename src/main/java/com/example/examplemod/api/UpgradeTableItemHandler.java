package com.example.examplemod.api;

import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.UpgradeItem;

import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Slot 0 holds the main item. The other slots take upgrades only while mainSupplier yields a
 * non-empty stack and allowedPredicate accepts the pair.
 */
public class UpgradeTableItemHandler extends ItemStackHandler {

    private final Supplier<ItemStack> mainSupplier;
    private final BiPredicate<ItemStack, ItemStack> allowedPredicate;

    public UpgradeTableItemHandler(int size, Supplier<ItemStack> mainSupplier, BiPredicate<ItemStack, ItemStack> allowedPredicate) {
        super(size);
        // Null arguments fail here with NullPointerException rather than later during insertion.
        this.mainSupplier = Objects.requireNonNull(mainSupplier);
        this.allowedPredicate = Objects.requireNonNull(allowedPredicate);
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
     * Простой метод сравнения двух ItemStack по типу предмета (без компонент/тегов).
     */
    private boolean sameType(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return false;
        return a.getItem() == b.getItem();
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // пустую попытку вставки не пропускаем дальше
        if (stack == null || stack.isEmpty()) return ItemStack.EMPTY;

        // слот 0 — основное устройство, вставляется без дополнительных проверок
        if (slot == 0) {
            // Slot 0 takes any item without the tag, predicate, uniqueness or limit checks.
            return super.insertItem(slot, stack, simulate);
        }

        // для остальных слотов — работаем так же, как в ClockBlockItemHandler:
        // - нельзя иметь две записи одного типа (в разных слотах)
        // - нельзя превышать лимит по максимальному количеству для данного upgrade
        // - предикат allowedPredicate остаётся: он проверяет соответствие main+upgrade
        ItemStack main = mainSupplier.get();
        // With no main item, every upgrade is rejected whole.
        if (main == null || main.isEmpty()) return stack;

        // 1) проверяем предикат совместимости main+upgrade
        if (!allowedPredicate.test(stack, main)) {
            return stack;
        }

        // 2) запрет одновременного присутствия одного типа (в разных слотах).
        for (int i = 0; i < getSlots(); i++) {
            if (i == slot) continue;
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                return stack;
            }
        }

        int currentCount = getCountOfUpgrade(stack);
        // The limit is always taken for the portable clock block, whatever the main item is.
        int maxAllowed = UpgradeItem.getMaxUpgradeStack(stack, ModItems.PORTABLE_CLOCK_BLOCK);

        // сколько ещё можно вставить
        int remainingAllowed = maxAllowed - currentCount;
        if (remainingAllowed <= 0) {
            return stack;
        }

        // For example, with a limit of 10 and 7 present, a stack of 5 tries 3 and hands back 2.
        int tryInsertCount = Math.min(stack.getCount(), remainingAllowed);

        ItemStack toInsert = stack.copy();
        toInsert.setCount(tryInsertCount);

        // 4) выбираем целевой слот: если уже есть такой же тип — используем его; иначе первый пустой
        int targetSlot = -1;
        // An existing stack of the type wins over the requested slot, otherwise the first empty
        // slot is used. Both searches start at slot 0.
        for (int i = 0; i < getSlots(); i++) {
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                targetSlot = i;
                break;
            }
        }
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
            ItemStack finalRemainder = stack.copy();
            finalRemainder.setCount(finalRemainderCount);
            return finalRemainder;
        }
    }
}
