// Stand-in for Minecraft 1.21.3 class_1297 (Entity): id, position, rotation and vehicle.
package net.minecraft;

public class class_1297 implements class_5568 {
    private static int nextId = 1;

    private final int id = nextId++;
    public final class_1299<?> type;
    protected final class_1937 world;
    private class_243 pos = class_243.field_1353;
    private float yaw;
    public float pitch;
    public float bodyYaw;
    public float headYaw;
    private class_1297 vehicle;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    @Override
    public int method_5628() {
        return id;
    }

    /**
     * Fixed for every entity here; Minecraft takes height from the entity's dimensions.
     */
    public float method_17682() {
        return 1.8F;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_5636(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    /**
     * Always accepts and records the vehicle, with no rider list or checks, unlike Minecraft's
     * startRiding.
     */
    public boolean method_5873(class_1297 entity, boolean force) {
        vehicle = entity;
        return true;
    }

    public void method_31472() {
        world.removeEntity(this);
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_30949(class_1297 other) {
        return other != this && other.vehicle != this && vehicle != other;
    }

    @Override
    public String toString() {
        return (getClass().isAnonymousClass() ? getClass().getSuperclass() : getClass()).getSimpleName() + "#" + id;
    }
}
