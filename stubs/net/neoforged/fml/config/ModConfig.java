// Stand-in for FML: a mod's registered config and the file it is read from.
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;
    public ModConfig(Type type, ModConfigSpec spec, String modId) { this.type = type; this.spec = spec; this.modId = modId; }
    public ModConfigSpec getSpec() { return spec; }
    public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
