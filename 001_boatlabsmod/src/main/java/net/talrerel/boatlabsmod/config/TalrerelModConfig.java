/*
 * Holds the client settings, read from and written to config/boatlabsmod.json relative to the
 * working directory, with Gson using the serialized names below as JSON keys. load returns
 * defaults when the file is missing or empty, and otherwise clamps the parsed values through
 * validate. save and saveGuarded write the whole object back.
 */
package net.talrerel.boatlabsmod.config;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.talrerel.boatlabsmod.ghost.GhostBoatType;
import net.talrerel.boatlabsmod.region.render.RegionRenderMode;
import net.talrerel.utils.debug.log.Blogger;

public final class TalrerelModConfig {

	private static final Path CONFIG_PATH = Path.of("config", "boatlabsmod.json");

	@SerializedName("region_render_mode")
	public RegionRenderMode regionRenderMode = RegionRenderMode.NONE;

	@SerializedName("use_time_trial_timer")
	public boolean useTimeTrialTimer = true;

	@SerializedName("time_trial_timer_y")
	public float timeTrialTimerYPosition = 0.85F;

	@SerializedName("time_trial_timer_scale")
	public float timeTrialTimerScale = 1.0F;

	@SerializedName("time_trial_timer_background_opacity")
	public float timeTrialTimerBackgroundOpacity = 0.7F; // from 0 to 1


	@SerializedName("render_personal_best_line")
	public boolean renderPersonalBestLine = true;

	/**
	 * The high byte 0xA0 combined with 0x00FF00 gives 0xA000FF00.
	 */
	@SerializedName("personal_best_line_color")
	public int personalBestLineColor = 0xA0000000 | 0x00FF00; // green

	@SerializedName("render_personal_best_ghost")
	public boolean renderPersonalBestGhost = false;

	@SerializedName("ghost_boat_type")
	public GhostBoatType ghostBoatType = GhostBoatType.CHERRY;

	@SerializedName("ghost_player_visible")
	public boolean ghostPlayerVisible = true;

	@SerializedName("ghost_opacity")
	public float ghostOpacity = 0.5f; // from 0 to 1

	@SerializedName("ghost_playback_offset")
	public int ghostPlaybackOffset = 0;
	@SerializedName("ghost_collision")

	public boolean allowGhostCollision = false;


	public void validate() {
		// Out-of-range values are pulled to the nearest bound, e.g. a stored ghost opacity of 1.4
		// becomes 1.0 and -0.2 becomes 0.0.
		timeTrialTimerYPosition = Math.clamp(timeTrialTimerYPosition, 0F, 1F);
		timeTrialTimerBackgroundOpacity = Math.clamp(timeTrialTimerBackgroundOpacity, 0F, 1F);
		ghostOpacity = Math.clamp(ghostOpacity, 0F, 1F);

		// A zero or negative scale falls back to 1 instead of being clamped; e.g. -2 becomes 1.
		if (timeTrialTimerScale <= 0F) {
			timeTrialTimerScale = 1F;
		}
	}

	public void saveGuarded() {
		try {
			save();
		} catch (Exception e) {
			// Failures are only logged, so callers keep their in-memory change even when the file
			// was not written.
			Blogger.get().error("Could not save config", e);
		}
	}

	public void save() throws IOException {
		if (Files.notExists(CONFIG_PATH)) {
			Files.createFile(CONFIG_PATH);
		}

		final var gson = new Gson();
		Files.writeString(CONFIG_PATH, gson.toJson(this));
	}

	public static TalrerelModConfig load() throws IOException {
		if (Files.notExists(CONFIG_PATH)) {
			return new TalrerelModConfig();
		}

		final var gson = new Gson();
		// Keys absent from the file keep the field defaults, since Gson builds the object through
		// its no-argument constructor.
		final var config = gson.fromJson(Files.readString(CONFIG_PATH), TalrerelModConfig.class);
		// An empty file reads as null, so the defaults are used.
		if (config == null) {
			return new TalrerelModConfig();
		}
		// Only a parsed config is validated, because the fresh defaults already lie in range.
		config.validate();

		return config;
	}


	// converts ghostOpacity value to ARGB for the boat render
	public int ghostOpacityAsArgb() {
		// convert opacity to ARGB value with opacity in the most significant byte
		return (int) (this.ghostOpacity * 255) << 24;
	}

}
