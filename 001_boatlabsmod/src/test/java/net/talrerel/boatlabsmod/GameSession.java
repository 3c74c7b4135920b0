package net.talrerel.boatlabsmod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.launch.Launcher;

/**
 * Plays actions through the stand-in launcher, as the README's start command does, and returns what
 * the game printed.
 */
final class GameSession {
    static final Path CONFIG = Path.of("config", "boatlabsmod.json");

    /** A START box at x 0..3, a polygon CHECKPOINT at x 10..14, an END box at x 20..23; all around z 0. */
    static final String TRACK = "receive track:track " + track(true, 1);
    /** The same START and CHECKPOINT, and in place of END a region of an unknown type, so laps go through START. */
    static final String LOOP_TRACK = "receive track:track " + track(true, 7);
    static final String START_LAP = "boat -3 64 0.5 -90\ndrive 1.5 64 0.5 3";
    static final String TO_CHECKPOINT = "drive 12 64 0.5 5";
    static final String PERSONAL_BEST = "receive recording:batch {\"nodes\":[{\"millisSinceLastTick\":0,\"position\":{\"x\":1,\"y\":64,\"z\":0},\"yaw\":0},"
            + "{\"millisSinceLastTick\":50,\"position\":{\"x\":3,\"y\":64,\"z\":0},\"yaw\":0},{\"millisSinceLastTick\":50,\"position\":{\"x\":5,\"y\":64,\"z\":0},\"yaw\":0},"
            + "{\"millisSinceLastTick\":50,\"position\":{\"x\":7,\"y\":64,\"z\":0},\"yaw\":0},{\"millisSinceLastTick\":50,\"position\":{\"x\":9,\"y\":64,\"z\":0},\"yaw\":0}]}";

    static String track(boolean timingAllowed, int lastRegionType) {
        return "{\"id\":1,\"timingAllowed\":" + timingAllowed + ",\"regions\":["
                + "{\"id\":1,\"index\":0,\"regionType\":0,\"minPoint\":{\"x\":0,\"y\":63,\"z\":-2},\"maxPoint\":{\"x\":2,\"y\":66,\"z\":2},\"points\":[]},"
                + "{\"id\":2,\"index\":1,\"regionType\":2,\"minPoint\":{\"x\":10,\"y\":63,\"z\":-5},\"maxPoint\":{\"x\":14,\"y\":66,\"z\":5},"
                + "\"points\":[{\"x\":10,\"y\":64,\"z\":-5},{\"x\":14,\"y\":64,\"z\":-5},{\"x\":14,\"y\":64,\"z\":5},{\"x\":10,\"y\":64,\"z\":5}]},"
                + "{\"id\":3,\"index\":0,\"regionType\":" + lastRegionType + ",\"minPoint\":{\"x\":20,\"y\":63,\"z\":-2},\"maxPoint\":{\"x\":22,\"y\":66,\"z\":2},\"points\":[]}]}";
    }

    /** Starts with the given config file, or none when it is null. */
    static String play(String config, String actions, String... mods) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(new ByteArrayInputStream(actions.getBytes(StandardCharsets.UTF_8)), new PrintStream(out, true, StandardCharsets.UTF_8), mods);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** What each "render" action printed, in order; element 0 is what came before the first. */
    static String[] frames(String out) {
        return out.split("> render\n");
    }

    static String config() throws Exception {
        return Files.readString(CONFIG);
    }
}
