// Stand-in for Minecraft: the en_us translations of the loaded mods.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.GsonHelper;

/**
 * Concrete and fixed here; Minecraft's abstract Language instance can be swapped.
 */
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();
    public static Language getInstance() { return INSTANCE; }
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
    public void load(String path) {
        JsonObject json = GsonHelper.resource(path);
        if (json != null) json.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
    }
}
