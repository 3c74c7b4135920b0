// Stand-in for Minecraft 1.21.3 class_310 (MinecraftClient): the one client, its world, player and text renderer.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public GameProfile method_53462() {
        return profile;
    }
}
