/*
 * Pairs two times; remainderInTick gives tickTimePassed modulo the 50-unit tick.
 */
package net.talrerel.boatlabsmod.region;

public record RegionPassedTime(long timePrecise, long tickTimePassed) {
    public long remainderInTick() {
        return tickTimePassed % 50;
    }
}
