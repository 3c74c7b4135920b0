/*
 * Pins TimeUtil's millisecond formatting, with three decimals or two and zero hours and minutes
 * left out, and its rounding to 50 ms ticks, where half a tick rounds up.
 */
package net.talrerel.boatlabsmod.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimeUtilTest {
    @Test
    void timesOmitLeadingZeroUnits() {
        assertEquals("5.007", TimeUtil.formatAsTime(5007));
        assertEquals("1:23.456", TimeUtil.formatAsTime(83456));
        assertEquals("1:02:03.004", TimeUtil.formatAsTime(3723004));
        assertEquals("1.23", TimeUtil.formatAsTime2dp(1234));
        assertEquals("0.46", TimeUtil.formatAsTime2dp(456));
        assertEquals("1:00.05", TimeUtil.formatAsTime2dp(60050));
        assertEquals("1:02:03.10", TimeUtil.formatAsTime2dp(3723100));
        // 59996 ms rounds to 60.00 s, and the carry makes it 1:00.00 rather than 60.00.
        assertEquals("1:00.00", TimeUtil.formatAsTime2dp(59996));
    }

    @Test
    void timesRoundToTheNearestTickWithTiesUp() {
        assertEquals(1000, TimeUtil.roundToTick(1024));
        assertEquals(1050, TimeUtil.roundToTick(1025));
        assertEquals(1050, TimeUtil.roundToTick(1049));
        assertEquals(1000, TimeUtil.roundToTick(1000));
        assertEquals(0, TimeUtil.getToTicks(0));
        assertEquals(1, TimeUtil.getToTicks(49));
        assertEquals(1, TimeUtil.getToTicks(74));
        // 75 ms is 1.5 ticks and rounds up to 2, while 74 ms, 1.48 ticks, stays at 1.
        assertEquals(2, TimeUtil.getToTicks(75));
        assertEquals(3, TimeUtil.getToTicks(150));
    }
}
