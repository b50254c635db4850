// Stand-in for FML's ConfigTracker: keeps registered configs and loads them from TOML files (never writes them).
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigTracker {

    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();

    public ModConfig registerConfig(ModConfig.Type type, IConfigSpec spec, String modId) {
        ModConfig config = new ModConfig(type, spec, modId);
        configs.add(config);
        return config;
    }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs) {
            if (config.getType() != type) {
                continue;
            }
            Path file = configDir.resolve(config.getFileName());
            UnmodifiableConfig data;
            try {
                // A missing file reads as empty and none is created; FML writes one from the
                // spec's defaults.
                data = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
            } catch (RuntimeException e) {
                System.err.println("Failed to load config " + file + ": " + String.valueOf(e.getMessage()).replace("\n", "\\n"));
                data = TomlFormat.newConfig();
            }
            config.getSpec().acceptConfig(data);
        }
    }
}
