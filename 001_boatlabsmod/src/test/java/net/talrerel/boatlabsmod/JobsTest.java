/*
 * Runs the mod end to end: each test passes a config text and a script of actions to
 * GameSession.play and checks the printed log, often split into render frames or collide blocks.
 * Every play deletes and rewrites the shared config file first, and config() reads what that run
 * saved, so tests don't depend on each other's settings. The constants are the config that shows
 * the ghost and the draw prefixes of the ghost's translucent layers.
 */
package net.talrerel.boatlabsmod;

import static net.talrerel.boatlabsmod.GameSession.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One short session a job of the stand-in game, with the mod and its mixins loaded as the game does.
 */
class JobsTest {
    /**
     * Only the ghost is switched on; every other option keeps its default.
     */
    private static final String GHOST_SHOWN = "{\"render_personal_best_ghost\":true}";
    /**
     * The boat's texture name and the rest of the draw line follow this prefix, e.g. cherry.png].
     */
    private static final String GHOST_BOAT = "draw entity_translucent[minecraft:textures/entity/boat/";
    private static final String GHOST_PLAYER = "draw entity_translucent[minecraft:skins/player]";

    /**
     * The limit -1 keeps trailing empty pieces, so a match at the very end still counts, and
     * quoting makes brackets and dots literal; "a,b," split on "," gives 3 pieces, so 2.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void startLoadsTheConfigClampedOrSkipsTheRestWhenUnreadable() throws Exception {
        // Opacity 1.5 is clamped to 100%, scale -2 is reset to 1.00x and Y position -1 is clamped
        // to 0%.
        String clamped = play("{\"ghost_opacity\":1.5,\"time_trial_timer_scale\":-2,\"time_trial_timer_y\":-1}", "config");
        assertTrue(clamped.contains("Ghost Opacity = 100%") && clamped.contains("Scale = 1.00x") && clamped.contains("Y position = 0%"), clamped);

        // With a config of "{" the log holds only the echoed actions and the game's own reply: no
        // acknowledgement, no mod command and no honk.
        String unreadable = play("{", "join\ncommand boatlabsmod toggle_line\nkey key.boatlabsmod.honk");
        assertEquals("> join\n> command boatlabsmod toggle_line\nchat: Unknown or incomplete command: boatlabsmod toggle_line\n> key key.boatlabsmod.honk\n", unreadable);
    }

    @Test
    void joinResetsTheSessionAndAcknowledges() throws Exception {
        // The first overlay comes while a timing track is loaded and is dropped; the second join
        // resets the session, so the later overlay shows.
        String out = play(null, "join\n" + TRACK + "\noverlay before\njoin\noverlay after");
        assertEquals(2, count(out, "server <- AcknowledgementPacket[version=0]"), out);
        assertTrue(!out.contains("overlay: before") && out.contains("overlay: after"), out);
    }

    @Test
    void trackIsBuiltFromItsPacketAndRemoved() throws Exception {
        // LOOP_TRACK's third region has type 7, so only START and CHECKPOINT are drawn, which is
        // why two line draws are expected.
        String[] frames = frames(play("{\"region_render_mode\":\"ALL\",\"render_personal_best_ghost\":true}",
                "join\n" + LOOP_TRACK + "\n" + PERSONAL_BEST + "\n" + START_LAP + "\nrender\nreceive track:remove\nrender"));
        // The START box's maxPoint x of 2 is drawn out to 3.00 because the box holds its max block
        // wholly.
        assertTrue(frames[1].contains("draw lines colour 7000FF00: (0.00, 63.00, -2.00) (3.00, 63.00, -2.00)"), frames[1]);
        assertTrue(frames[1].contains("draw lines colour 700000FF: (10.00, 63.00, -5.00) (14.00, 63.00, -5.00) (10.00, 67.00, -5.00)"), frames[1]);
        assertEquals(2, count(frames[1], "draw lines"), frames[1]);
        // Removing the track also ends the ghost, so neither lines nor translucent draws remain.
        assertFalse(frames[2].contains("draw lines") || frames[2].contains("entity_translucent"), frames[2]);
    }

    @Test
    void exampleSessionTimesOneLapWithSubTickPasses() throws Exception {
        // The session file is read relative to the working directory, two levels up.
        String out = play(null, Files.readString(Path.of("../../example.session")));
        int start = out.indexOf("server <- RegionPassedPacket[type=0, index=0, timeSinceStart=0]");
        int checkpoint = out.indexOf("server <- RegionPassedPacket[type=2, index=1, timeSinceStart=333]");
        int batch = out.indexOf("server <- RecordingBatchPacket[nodes=[Node[millisSinceLastTick=0, position=Vec[x=1.5");
        int end = out.indexOf("server <- RegionPassedPacket[type=1, index=0, timeSinceStart=666]");
        assertTrue(out.startsWith("> join\nserver <- AcknowledgementPacket[version=0]"), out);
        // Expected order: START at 0 ms, CHECKPOINT at 333 ms, the recording batch, then END at
        // 666 ms.
        assertTrue(0 < start && start < checkpoint && checkpoint < batch && batch < end, out);
    }

    @Test
    void trackWithNoEndLapsThroughStart() throws Exception {
        // With no END region, driving back into START after the checkpoint closes the lap; the
        // last line must be that START pass, at 500 to 599 ms, after the recording batch.
        String out = play(null, "join\n" + LOOP_TRACK + "\n" + START_LAP + "\n" + TO_CHECKPOINT + "\ndrive 1.5 64 0.5 5");
        assertTrue(out.matches("(?s).*RecordingBatchPacket.*\nserver <- RegionPassedPacket\\[type=0, index=0, timeSinceStart=5\\d\\d]\n"), out);
    }

    @Test
    void timingHudShowsTheRunningTimeAndTheDeltaBySign() throws Exception {
        // Own checkpoint time is 253 ms, so compared times 1000, 100 and 253 give -0.747 in green,
        // +0.153 in red and =0.000 in yellow.
        String[] frames = frames(play(null, "join\n" + TRACK + "\n" + START_LAP + "\nrender\n" + TO_CHECKPOINT
                + "\nreceive timing:comparing_timing {\"checkpointTimes\":{\"1\":1000},\"lapTime\":null}\nrender"
                + "\nreceive timing:comparing_timing {\"checkpointTimes\":{\"1\":100},\"lapTime\":null}\nrender"
                + "\nreceive timing:comparing_timing {\"checkpointTimes\":{\"1\":253},\"lapTime\":null}\nrender"));
        // Default HUD: a 36 by 20 box centred on x 160, y 204, with background alpha B2, showing
        // the running time.
        assertTrue(frames[1].contains("fill (142, 194) to (178, 214) colour B2000000\ntext \"0.05\" at (148, 200)"), frames[1]);
        assertTrue(frames[2].contains("colour B200FF00\n") && frames[2].contains("text \"-0.747\""), frames[2]);
        assertTrue(frames[3].contains("colour B2FF0000\n") && frames[3].contains("text \"+0.153\""), frames[3]);
        assertTrue(frames[4].contains("colour B2BBBB00\n") && frames[4].contains("text \"=0.000\""), frames[4]);
        assertFalse(String.join("", frames).contains("draw lines"));

        frames = frames(play("{\"time_trial_timer_y\":0.5,\"time_trial_timer_scale\":2,\"time_trial_timer_background_opacity\":1}",
                "join\n" + TRACK + "\n" + START_LAP + "\nrender\nset Use Time Trial Timer = false\nsave\nrender"));
        // Scale 2 doubles the box to 72 by 40 and Y position 0.5 moves its centre to y 120;
        // background opacity 1 gives alpha FF.
        assertTrue(frames[1].contains("fill (124, 100) to (196, 140) colour FF000000"), frames[1]);
        // Once the timer is turned off and saved, no HUD box is drawn.
        assertFalse(frames[2].contains("fill"), frames[2]);
    }

    @Test
    void overlayMessagesAreDroppedWhileTheTrackAllowsTiming() throws Exception {
        // Overlays are dropped only while the loaded track allows timing; a track with
        // timingAllowed false lets them through again.
        String out = play(null, "join\noverlay one\n" + TRACK + "\noverlay two\nreceive track:track " + track(false, 1) + "\noverlay three");
        assertTrue(out.contains("overlay: one") && !out.contains("overlay: two") && out.contains("overlay: three"), out);
    }

    @Test
    void nextRenderModeDrawsOnlyTheNextTarget() throws Exception {
        // In NEXT mode only the next target is drawn: START in green before the lap, CHECKPOINT in
        // blue after it starts, END in yellow after the checkpoint.
        String[] frames = frames(play("{\"region_render_mode\":\"NEXT\"}", "join\n" + TRACK + "\nrender\n" + START_LAP + "\nrender\n" + TO_CHECKPOINT + "\nrender"));
        assertTrue(frames[1].contains("draw lines colour 7000FF00") && count(frames[1], "draw lines") == 1, frames[1]);
        assertTrue(frames[2].contains("draw lines colour 700000FF") && count(frames[2], "draw lines") == 1, frames[2]);
        assertTrue(frames[3].contains("draw lines colour 70FFFF00") && count(frames[3], "draw lines") == 1, frames[3]);
    }

    @Test
    void personalBestLineIsDrawnInItsColourUntilCleared() throws Exception {
        // -16776961 is 0xFF0000FF as a signed int, the line colour printed below.
        String[] frames = frames(play("{\"personal_best_line_color\":-16776961}", "join\n" + TRACK + "\n" + PERSONAL_BEST + "\nrender\nreceive recording:clear\nrender"));
        assertTrue(frames[1].contains("draw line_strip colour FF0000FF: (1.00, 64.00, 0.00) (3.00, 64.00, 0.00) (5.00, 64.00, 0.00)"), frames[1]);
        assertFalse(frames[2].contains("line_strip"), frames[2]);
    }

    @Test
    void ghostReplaysTheRecordingFromTheStartOfATimingUntilCancelled() throws Exception {
        String[] frames = frames(play(GHOST_SHOWN, "join\n" + TRACK + "\n" + PERSONAL_BEST + "\n" + START_LAP + "\nrender\nreceive timing:cancel_timing\nrender"));
        // The ghost boat starts at the first recorded node, x 1, and the ghost player is drawn
        // lower at y 63.44.
        assertTrue(frames[1].contains(GHOST_BOAT + "cherry.png] colour 7FFFFFFF: (1.00, 64.00, 0.00)"), frames[1]);
        assertTrue(frames[1].contains(GHOST_PLAYER + " colour 7FFFFFFF: (1.00, 63.44, 0.00)"), frames[1]);
        assertEquals(1, count(frames[1], "cape.png"), frames[1]);
        assertFalse(frames[2].contains("entity_translucent"), frames[2]);
    }

    @Test
    void ghostLooksFollowTheConfig() throws Exception {
        String[] frames = frames(play("{\"render_personal_best_ghost\":true,\"ghost_boat_type\":\"ACACIA\",\"ghost_opacity\":0.2,\"ghost_player_visible\":false,\"ghost_playback_offset\":2}",
                "join\n" + TRACK + "\n" + PERSONAL_BEST + "\n" + START_LAP + "\nrender"));
        // An offset of 2 ticks starts the ghost at the third node, x 5, and opacity 0.2 gives
        // alpha 33.
        assertTrue(frames[1].contains(GHOST_BOAT + "acacia.png] colour 33FFFFFF: (5.00, 64.00, 0.00)"), frames[1]);
        assertFalse(frames[1].contains(GHOST_PLAYER), frames[1]);
        // The solid player draw remains, so only the ghost player's draw is removed.
        assertTrue(frames[1].contains("draw entity_cutout_no_cull[minecraft:skins/player] colour FFFFFFFF"), frames[1]);
    }

    @Test
    void ghostBoatCollidesOnlyWhenServerAndUserAllowIt() throws Exception {
        // The ghost boat collides only after the server enables collisions and while the user
        // option is on.
        String out = play("{\"render_personal_best_ghost\":true,\"ghost_collision\":true}", "join\n" + TRACK + "\n" + PERSONAL_BEST + "\n" + START_LAP
                + "\ncollide\nreceive ghost:collision {\"enabled\":true}\ncollide\nset Ghost Collisions = false\nsave\ncollide");
        String[] collides = out.split("> collide\n");
        assertTrue(collides[1].contains("(cherry_boat): false\n"), collides[1]);
        assertTrue(collides[2].contains("(cherry_boat): true\n"), collides[2]);
        assertTrue(collides[3].contains("(cherry_boat): false\n"), collides[3]);
        // The ghost player reports false in all three collide blocks.
        assertEquals(3, out.split("GhostPlayer#\\d+: false\n", -1).length - 1, out);
    }

    @Test
    void cancelStopsTheTimerAndClearEndsTheSession() throws Exception {
        // Cancelling the timing removes the HUD box, and clearing the session lets overlays
        // through again.
        String[] frames = frames(play(null, "join\n" + TRACK + "\n" + START_LAP + "\nreceive timing:cancel_timing\nrender\nreceive timing:clear_session\noverlay free"));
        assertFalse(frames[1].contains("fill"), frames[1]);
        assertTrue(frames[1].contains("overlay: free"), frames[1]);
    }

    @Test
    void honkGoesOutAtMostOnceIn100Milliseconds() throws Exception {
        String out = play(null, "join\nkey key.boatlabsmod.honk\nkey key.boatlabsmod.honk\ntick 2\nkey key.boatlabsmod.honk");
        // Of the two presses in a row only one packet goes out; after two ticks the third press
        // sends again.
        assertEquals(2, count(out, "server <- HonkPacket[]"), out);
    }

    @Test
    void toggleKeysFlipSaveAndTellThePlayer() throws Exception {
        String[] frames = frames(play(GHOST_SHOWN, "join\n" + TRACK + "\n" + PERSONAL_BEST + "\n" + START_LAP
                + "\nkey key.boatlabsmod.toggle_line\nkey key.boatlabsmod.toggle_ghost\nrender"));
        // The chat lines are printed before the first render, so they are in frame 0.
        assertTrue(frames[0].contains("chat: Personal best line is now hidden\n") && frames[0].contains("chat: Personal best ghost is now hidden\n"), frames[0]);
        assertFalse(frames[1].contains("line_strip") || frames[1].contains("entity_translucent"), frames[1]);
        assertTrue(config().contains("\"render_personal_best_line\":false") && config().contains("\"render_personal_best_ghost\":false"), config());
    }

    @Test
    void clientCommandsFlipAndSave() throws Exception {
        // Both toggles start from defaults: the line is shown and the ghost hidden, so they end as
        // false and true.
        play(null, "join\ncommand boatlabsmod toggle_line\ncommand boatlabsmod toggle_ghost");
        assertTrue(config().contains("\"render_personal_best_line\":false") && config().contains("\"render_personal_best_ghost\":true"), config());
    }

    @Test
    void configScreenShowsEditsAndSavesEveryOption(@TempDir Path otherMod) throws Exception {
        // Every option is listed with its default and tooltip; the edits are then saved.
        String out = play(null, "config\nset Ghost Opacity = 25\nset Track Region Render Mode = Next\nset Personal Best Line Color = #80FF0000\nsave");
        for (String option : new String[] {"Track Region Render Mode = None | Determines how track regions should be rendered / No track regions are visible",
                "Use Time Trial Timer = [x]", "Y position = 85%", "Background Opacity = 70%", "Scale = 1.00x", "Render Personal Best Line = [x]",
                "Personal Best Line Color = #A000FF00", "Render Personal Best Ghost = [ ]", "Ghost Opacity = 50% | Sets how see-through ghosts are. / Ghosts will be 50.0% opaque.",
                "Visible ghost player = [x]", "Ghost Boat Type = Cherry", "Ghost Playback Offset = 0 ticks", "Ghost Collisions = Off", "Ghost Opacity = 25%"}) {
            assertTrue(out.contains("\n  " + option) || out.contains("\n" + option), option + " in " + out);
        }
        // #80FF0000 is saved as the signed int -2130771968, and 25% as 0.25.
        assertTrue(config().contains("\"ghost_opacity\":0.25") && config().contains("\"region_render_mode\":\"NEXT\"") && config().contains("\"personal_best_line_color\":-2130771968"), config());

        // A directory holding a fabric.mod.json with id openboatutils, passed as an extra mod,
        // makes Ghost Collisions unavailable.
        Files.writeString(otherMod.resolve("fabric.mod.json"), "{\"id\":\"openboatutils\"}");
        assertTrue(play(null, "config", otherMod.toString()).contains("Ghost Collisions = Off | The OpenBoatUtils mod must not be installed for this feature to work. / "
                + "Sets whether you should be able to collide with your ghost or not. This is best used for testing boattaps. | unavailable"));
    }

    @Test
    void displayEntityRidingABoatTurnsWithIt() throws Exception {
        String out = play(null, "join\nboat 0 64 0 135\ndisplay\ntick\nrender");
        // After one tick the display entity riding the boat takes the boat's yaw of 135.
        assertTrue(out.matches("(?s).*entity class_8113#\\d+ at \\(0.0, 64.0, 0.0\\) yaw 135.0 pitch 0.0\n.*"), out);
    }
}
