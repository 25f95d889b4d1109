package com.example.examplemod.api;

import com.example.examplemod.data.ModDataComponentTypes;
import com.example.examplemod.data.UpgradeComponent;
import com.example.examplemod.data.UpgradeEntry;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.tags.ModTags;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Helpers for the upgrade data component, which stores applied upgrades as id and count entries.
 */
public final class UpgradeUtils {
    private static final String NBT_APPLIED_LIST = "applied_upgrades";

    private UpgradeUtils() {}

    /**
     * Maximum number of upgrade slots (entries) allowed for the given main item.
     */
    public static int getAllowedUpgradeCount(ItemStack main) {
        if (main == null || main.isEmpty()) return 0;

        if (main.is(ModItems.PORTABLE_CLOCK_BLOCK.get())) {
            return 6;
        }
        // default fallback
        return 0;
    }

    /**
     * Простая проверка допустимости данного upgrade для указанного основного предмета.
     * Здесь используем простую логику "на основе тегов".
     */
    public static boolean isUpgradeFor(ItemStack upgrade, ItemStack main) {
        if (upgrade == null || upgrade.isEmpty()) return false;
        if (main == null || main.isEmpty()) return false;

        // для переносного блока — только предметы с ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES,
        // иначе — предметы с ModTags.Items.UPGRADE_ITEMS
        if (main.is(ModItems.PORTABLE_CLOCK_BLOCK.get())) {
            return upgrade.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES);
        }

        return upgrade.is(ModTags.Items.UPGRADE_ITEMS);
    }








    private static DataComponentType<UpgradeComponent> type() {
        return ModDataComponentTypes.UPGRADE_COMPONENT.get();
    }


    /**
     * Применяет список upgrade ItemStack'ов к main, мерджит с существующими UpgradeComponent.
     * Если компонента нет — создаёт его из пустого.
     */
    public static void applyUpgradesTo(ItemStack main, List<ItemStack> upgrades) {
        if (main == null || main.isEmpty() || upgrades == null || upgrades.isEmpty()) return;

        var t = type();
        Object raw = main.get(t); // могли получить не-UpgradeComponent
        UpgradeComponent current = raw instanceof UpgradeComponent ? (UpgradeComponent) raw : UpgradeComponent.EMPTY;

        List<UpgradeEntry> newList = new java.util.ArrayList<>(current.upgrades());
        for (ItemStack up : upgrades) {
            if (up == null || up.isEmpty()) continue;

            var rl = BuiltInRegistries.ITEM.getKey(up.getItem());
            // Falls back to the item's toString when the registry has no key for it.
            String id = rl != null ? rl.toString() : up.getItem().toString();
            int count = up.getCount();

            System.out.println("Count: " + count);
            // если такой id уже есть — апдейтим count, иначе добавляем
            boolean merged = false;
            for (int i = 0; i < newList.size(); i++) {
                UpgradeEntry e = newList.get(i);
                if (Objects.equals(e.id(), id)) {
                    newList.set(i, new UpgradeEntry(e.id(), count)); // вместо суммы берём новое количество
                    merged = true;
                    break;
                }
            }
            if (!merged) newList.add(new UpgradeEntry(id, count));
        }

        // Wrapped as unmodifiable so the list stored in the component cannot be changed through
        // it.
        UpgradeComponent updated = new UpgradeComponent(Collections.unmodifiableList(newList));
        System.out.println(updated);
        main.set(t, updated);
    }

    /**
     * Возвращает список ItemStack'ов upgrade'ов, восстановленных из UPGRADE_COMPONENT.
     * Если компонента нет — возвращает пустой список.
     */
    public static List<ItemStack> getAppliedUpgrades(ItemStack main) {
        if (main == null || main.isEmpty()) return Collections.emptyList();

        var t = type();
        Object raw = main.getComponents().get(t);
        if (!(raw instanceof UpgradeComponent comp)) return Collections.emptyList();

        List<ItemStack> result = new java.util.ArrayList<>(comp.upgrades().size());
        for (UpgradeEntry e : comp.upgrades()) {
            String id = e.id();
            // Stored counts of 0 or below become 1, so each known entry yields at least one item.
            int count = Math.max(1, e.count());
            try {
                var rl = net.minecraft.resources.ResourceLocation.tryParse(id);
                Item item = BuiltInRegistries.ITEM.getValue(rl);
                if (item != null && item != net.minecraft.world.item.Items.AIR) {
                    ItemStack s = new ItemStack(item, count);
                    result.add(s);
                }
            } catch (Exception ex) {
                // пропускаем плохие записи
            }
        }
        return result;
    }

    /** Проверяет, есть ли в компоненте заданный upgrade id */
    public static boolean hasAppliedUpgrade(ItemStack main, String upgradeId) {
        if (main == null || main.isEmpty() || upgradeId == null) return false;

        var t = type();
        if (!main.has(t)) return false;

        Object raw = main.getComponents().get(t);
        if (!(raw instanceof UpgradeComponent comp)) return false;

        // If findById throws, the same match is done by a linear scan over the entries.
        try {
            return comp.findById(upgradeId).isPresent();
        } catch (NoSuchMethodError | RuntimeException ex) {
            for (UpgradeEntry e : comp.upgrades()) if (Objects.equals(e.id(), upgradeId)) return true;
            return false;
        }
    }

    /** Удаляет или уменьшает count записи с данным id. Возвращает true при успехе (хоть что-то убрано). */
    public static boolean removeOrDecrementUpgrade(ItemStack stack, String upgradeId, int amount) {
        if (stack == null || stack.isEmpty() || amount <= 0) return false;

        var t = type();
        if (!stack.has(t)) return false;

        Object raw = stack.getComponents().get(t);
        if (!(raw instanceof UpgradeComponent comp)) return false;
        System.out.println("AAA" + comp);
        var entries = new java.util.ArrayList<>(comp.upgrades());
        for (int i = 0; i < entries.size(); i++) {
            UpgradeEntry e = entries.get(i);
            if (!Objects.equals(e.id(), upgradeId)) continue;

            int remaining = e.count() - amount;
            if (remaining > 0) {
                entries.set(i, new UpgradeEntry(e.id(), remaining));
            } else {
                entries.remove(i);
            }

            // Removing the last entry clears the component instead of storing an empty list.
            if (entries.isEmpty()) {
                stack.set(t, null);
            } else {
                UpgradeComponent updated = new UpgradeComponent(Collections.unmodifiableList(entries));
                stack.set(t, updated);
            }
            return true;
        }

        return false;
    }
}
