// Stand-in for FML's IConfigSpec: a config spec that can be handed a loaded config (null unloads it).
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public interface IConfigSpec {

    void acceptConfig(UnmodifiableConfig config);
}
