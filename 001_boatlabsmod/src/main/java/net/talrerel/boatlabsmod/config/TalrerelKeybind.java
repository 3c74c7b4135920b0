/*
 * Declares three key mappings, registers them once at startup and polls them from the client tick
 * in TalrerelMod. HONK is polled on every tick where client.field_1724 is set, and the two toggles
 * only while a timing session exists. Each toggle flips a config flag, saves it and reports the
 * new state in chat.
 */
package net.talrerel.boatlabsmod.config;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.honk.HonkManager;
import net.talrerel.boatlabsmod.timing.TimingSession;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;

///
///
/// Class to encapsulate all functionalities for keybinds in one place
///
///

public final class TalrerelKeybind {

    public static final class_304 HONK = new class_304("key.boatlabsmod.honk", class_3675.class_307.field_1668, -1, "Talrerel Mod");
    public static final class_304 TOGGLE_LINE = new class_304("key.boatlabsmod.toggle_line", class_3675.class_307.field_1668, -1, "Talrerel Mod");
    public static final class_304 TOGGLE_GHOST = new class_304("key.boatlabsmod.toggle_ghost", class_3675.class_307.field_1668, -1, "Talrerel Mod");

    public static void init () {
        KeyBindingHelper.registerKeyBinding(HONK);
        KeyBindingHelper.registerKeyBinding(TOGGLE_LINE);
        KeyBindingHelper.registerKeyBinding(TOGGLE_GHOST);
    }

    public static void handleGlobalTick(class_746 player) {
        // This check runs before any session check, so honking needs no active timing session.
        if(HONK.method_1434()) {
            HonkManager.tryHonk();
            return;
        }
    }

    public static void handleTimingSessionTick (class_746 player, TimingSession timingSession) {
        // Because of the else-if, at most one toggle is handled per tick, and the line toggle wins
        // when both are triggered.
        if(TOGGLE_LINE.method_1436()) {
            TalrerelMod.config.renderPersonalBestLine = !TalrerelMod.config.renderPersonalBestLine;
            TalrerelMod.config.saveGuarded();
            player.method_7353(class_2561.method_43470("Personal best line is now " + (TalrerelMod.config.renderPersonalBestLine ? "visible" : "hidden")).method_54663(8122880), false);
            return;
        } else if(TOGGLE_GHOST.method_1436()) {
            TalrerelMod.config.renderPersonalBestGhost = !TalrerelMod.config.renderPersonalBestGhost;
            TalrerelMod.config.saveGuarded();

            // Turning the ghost off also stops playback in the given session; turning it on starts
            // nothing here.
            if (!TalrerelMod.config.renderPersonalBestGhost) {
                timingSession.stopRecordingPlayback();
            }

            player.method_7353(class_2561.method_43470("Personal best ghost is now " + (TalrerelMod.config.renderPersonalBestGhost ? "visible" : "hidden")).method_54663(8122880), false);
            return;
        }
    }

}
