// Stand-in for FML: loads @Mod classes: buses, registries, COMMON configs, setup, screens.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static Path configDir = Path.of("config");
    private static final List<ModContainer> MODS = new ArrayList<>();
    public static void main(String[] args) throws Exception {
        List<Class<?>> modClasses = new ArrayList<>();
        for (String name : args) modClasses.add(Class.forName(name));
        load(Dist.CLIENT, modClasses);
        for (ResourceLocation registryId : BuiltInRegistries.REGISTRY.keySet()) {
            for (ResourceLocation id : BuiltInRegistries.REGISTRY.getValue(registryId).keySet()) {
                if (MODS.stream().anyMatch(mod -> mod.getModId().equals(id.getNamespace()))) System.out.println("Registered " + registryId.getPath() + " " + id);
            }
        }
    }
    public static void load(Dist dist, List<Class<?>> modClasses) throws Exception {
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.AIR);
        Set<String> declared = declaredModIds();
        Map<String, ModContainer> loaded = new LinkedHashMap<>();
        for (Class<?> type : modClasses) {
            Mod mod = type.getAnnotation(Mod.class);
            if (!declared.contains(mod.value())) throw new IllegalStateException("Mod " + mod.value() + " is not declared in META-INF/neoforge.mods.toml");
            if (!Arrays.asList(mod.dist()).contains(dist)) continue;
            ModContainer container = loaded.computeIfAbsent(mod.value(), id -> new ModContainer(id, BusBuilder.builder().build()));
            Constructor<?> constructor = type.getConstructors()[0];
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(param -> param == IEventBus.class ? container.getEventBus() : param == ModContainer.class ? container : dist).toArray());
        }
        MODS.addAll(loaded.values());
        for (ResourceLocation registryId : BuiltInRegistries.REGISTRY.keySet()) {
            RegisterEvent event = new RegisterEvent(BuiltInRegistries.REGISTRY.getValue(registryId));
            loaded.values().forEach(mod -> mod.getEventBus().post(event));
        }
        loaded.values().forEach(mod -> loadConfigs(mod, false));
        for (ModContainer mod : loaded.values()) {
            Language.getInstance().load("assets/" + mod.getModId() + "/lang/en_us.json");
            mod.getEventBus().post(new FMLCommonSetupEvent());
            if (dist == Dist.CLIENT) mod.getEventBus().post(new RegisterMenuScreensEvent());
        }
    }
    /**
     * Reloads happen only when this method is called, whereas NeoForge reloads a config when it
     * sees its file change.
     */
    public static void reloadConfigs() { MODS.forEach(mod -> loadConfigs(mod, true)); }
    private static void loadConfigs(ModContainer mod, boolean reload) {
        for (ModConfig config : mod.configs) {
            // Each registered config is read here, whatever its type. A missing file reads as
            // empty, so every value falls back to its default. NeoForge instead writes missing
            // files with their defaults, keeps CLIENT configs to the client and loads SERVER
            // configs per world when a server starts.
            config.getSpec().acceptConfig(new TomlParser().parse(configDir.resolve(config.getFileName()), FileNotFoundAction.READ_NOTHING));
            mod.getEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }
    private static Set<String> declaredModIds() throws IOException {
        Set<String> ids = new HashSet<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            List<Config> mods = new TomlParser().parse(url).get("mods");
            mods.forEach(mod -> ids.add(mod.get("modId")));
        }
        return ids;
    }
}
