/*
 * Registers the settings screen with Mod Menu by supplying ConfigScreen's constructor, which
 * receives the parent screen.
 */
package net.talrerel.boatlabsmod.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuEntrypoint implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
