// Stand-in for Minecraft 1.21.3 class_742 (AbstractClientPlayerEntity): the skin follows the profile's name.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    public class_8685 method_52814() {
        return new class_8685(class_2960.method_60655("minecraft", "skins/" + getGameProfile().getName().toLowerCase().replace(' ', '_')));
    }
}
