/*
 * Checks that validate clamps fractions into 0..1 and resets a scale of 0 to 1, and that the
 * config file round-trips. load with no file gives defaults without creating one; save then load
 * restores the fields; a partial file keeps defaults for missing keys and clamps the values it
 * has. It uses the same config file as GameSession and deletes it at the end.
 */
package net.talrerel.boatlabsmod.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.talrerel.boatlabsmod.region.render.RegionRenderMode;

import org.junit.jupiter.api.Test;

class TalrerelModConfigTest {
    private static final Path FILE = Path.of("config", "boatlabsmod.json");

    @Test
    void validationClampsFractionsAndResetsBadScales() {
        TalrerelModConfig config = new TalrerelModConfig();
        config.timeTrialTimerYPosition = 1.5F;
        config.timeTrialTimerBackgroundOpacity = -0.2F;
        config.ghostOpacity = 0.4F;
        config.timeTrialTimerScale = 0F;
        // Y position 1.5 is clamped to 1 and background opacity -0.2 to 0, while 0.4 is left
        // alone.
        config.validate();
        assertEquals(1F, config.timeTrialTimerYPosition);
        assertEquals(0F, config.timeTrialTimerBackgroundOpacity);
        assertEquals(0.4F, config.ghostOpacity);
        assertEquals(1F, config.timeTrialTimerScale);
        // A positive scale such as 2.5 survives validation.
        config.timeTrialTimerScale = 2.5F;
        config.validate();
        assertEquals(2.5F, config.timeTrialTimerScale);
        // 0.4 × 255 = 102 = 0x66 in the alpha byte, with the colour bits left zero.
        assertEquals(0x66000000, config.ghostOpacityAsArgb());
    }

    @Test
    void savedConfigLoadsBackAndNoFileGivesDefaults() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        assertEquals(RegionRenderMode.NONE, TalrerelModConfig.load().regionRenderMode);
        // Loading without a file must not write one.
        assertFalse(Files.exists(FILE));

        TalrerelModConfig config = new TalrerelModConfig();
        config.regionRenderMode = RegionRenderMode.ALL;
        config.ghostPlaybackOffset = -3;
        config.save();
        TalrerelModConfig loaded = TalrerelModConfig.load();
        assertEquals(RegionRenderMode.ALL, loaded.regionRenderMode);
        assertEquals(-3, loaded.ghostPlaybackOffset);
        assertTrue(loaded.useTimeTrialTimer);

        // Only two keys are given, so the rest keep their defaults and -1 is clamped to 0 on load.
        Files.writeString(FILE, "{\"ghost_opacity\":-1,\"use_time_trial_timer\":false}");
        loaded = TalrerelModConfig.load();
        assertEquals(0F, loaded.ghostOpacity);
        assertFalse(loaded.useTimeTrialTimer);
        assertEquals(0.85F, loaded.timeTrialTimerYPosition);
        Files.delete(FILE);
    }
}
