package net.talrerel.utils.debug.log;

import org.slf4j.Logger;

/**
 * Holds the mod's logger, set once at client start.
 */
public final class Blogger {
    private static Logger logger;

    public static void init(Logger logger) {
        Blogger.logger = logger;
    }

    public static Logger get() {
        return logger;
    }
}
