// Stand-in for Minecraft 1.21.3 class_1657 (PlayerEntity): chat messages print as "chat: <text>".
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    public static java.io.PrintStream chat = System.out;

    private final GameProfile profile;

    public class_1657(class_1937 world, GameProfile profile) {
        super(null, world);
        this.profile = profile;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    /**
     * Always true, unlike Minecraft, which reads the player's model-part settings.
     */
    public boolean method_7348(class_1664 modelPart) {
        return true;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        chat.println("chat: " + message.getString());
    }
}
