// Stand-in for Minecraft: a text component; a translatable one reads the loaded language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();
    static Component translatable(String key) { return () -> Language.getInstance().getOrDefault(key); }
}
