// Stand-in for Minecraft's Language: the en_us texts of the language file of each namespace that has blocks.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Builds one map on the first getInstance call from the en_us files of the namespaces that have
 * registered blocks; a missing key returns itself, as in Minecraft.
 */
public class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.load();
        }
        return instance;
    }

    private void load() {
        try {
            for (String ns : BuiltInRegistries.BLOCK.keySet().stream().map(ResourceLocation::getNamespace).distinct().toList()) {
                URL url = Language.class.getClassLoader().getResource("assets/" + ns + "/lang/en_us.json");
                if (url == null) continue;
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    Map<String, String> m = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
                    texts.putAll(m);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
