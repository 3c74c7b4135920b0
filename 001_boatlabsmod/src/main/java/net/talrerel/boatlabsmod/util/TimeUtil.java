/*
 * Turns millisecond durations into clock text, either exact to the millisecond or rounded to
 * hundredths, and rounds milliseconds to whole 50 ms game ticks.
 */
package net.talrerel.boatlabsmod.util;

public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * Leading zero units are left out: 61234 ms gives "1:01.234" and 5007 gives "5.007". Hours
     * have no upper limit.
     */
    public static String formatAsTime(long timeInMillis) {
        long hours, minutes, seconds;

        hours = (timeInMillis / 1000 / 60 / 60);
        minutes = (timeInMillis / 1000 / 60) % 60;
        seconds = (timeInMillis / 1000) % 60;

        if (hours == 0) {
            if (minutes == 0) {
                return String.format("%d.%03d", seconds, timeInMillis % 1000);
            }

            return String.format("%d:%02d.%03d", minutes, seconds, timeInMillis % 1000);
        } else {
            return String.format("%d:%02d:%02d.%03d", hours, minutes, seconds, timeInMillis % 1000);
        }
    }

    public static String formatAsTime2dp(long timeInMillis) {
        long hours, minutes, seconds;
        float millis;

        // Rounded to hundredths first, so 995 to 999 ms carry into the next second.
        timeInMillis = (timeInMillis + 5) / 10 * 10;
        hours = (timeInMillis / 1000 / 60 / 60);
        minutes = (timeInMillis / 1000 / 60) % 60;
        seconds = (timeInMillis / 1000) % 60;
        // Hundredths as a float, already whole. For example, 1234 gives 23, printed as "1.23".
        millis = timeInMillis % 1000f / 10f;

        if (hours == 0) {
            if (minutes == 0) {
                // The %02.0f format prints the whole hundredths as two digits, so 5.0 becomes
                // "05".
                return String.format("%d.%02.0f", seconds, millis);
            }

            return String.format("%d:%02d.%02.0f", minutes, seconds, millis);
        } else {
            return String.format("%d:%02d:%02d.%02.0f", hours, minutes, seconds, millis);
        }
    }

    /**
     * Rounds to the nearest multiple of 50. A value one below a multiple goes up, a remainder
     * under 25 goes down and 25 or more goes up: 124 gives 100, 125 gives 150 and 149 gives 150.
     */
    public static long roundToTick(long time) {
        if (time % 50 == 0) {
            return time;
        }

        long nextTime = time + 1;
        if (nextTime % 50 == 0) {
            return nextTime;
        }

        long rest = time % 50;
        if (rest < 25) {
            time -= rest;
        } else {
            time += 50 - rest;
        }

        return time;
    }

    /**
     * Uses the same rounding as roundToTick, then converts at 20 ticks per second: 70 ms rounds to
     * 50 and gives 1 tick, while 20 ms rounds to 0 and gives 0 ticks.
     */
    public static int getToTicks(int millis) {
        // round to the nearest multiple of 50ms
        if (millis % 50 != 0) {
            int millis2 = millis + 1;
            if (millis2 % 50 == 0) {
                millis = millis2;
            } else {
                int rest = millis % 50;
                if (rest < 25) {
                    millis -= rest;
                } else {
                    millis += 50 - rest;
                }
            }
        }

        return millis * 20 / 1000;
    }
}
