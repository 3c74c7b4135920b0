package net.talrerel.utils.helper.cooldown;

/**
 * One cooldown of a fixed length in wall-clock milliseconds.
 */
public final class SingleCooldown {
    private final long millis;
    private long endsAt;

    public SingleCooldown(long millis) {
        this.millis = millis;
    }

    public boolean isInCooldown() {
        return System.currentTimeMillis() < endsAt;
    }

    public void startCooldown() {
        endsAt = System.currentTimeMillis() + millis;
    }
}
