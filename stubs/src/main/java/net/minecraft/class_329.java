// Stand-in for Minecraft 1.21.3 class_329 (InGameHud): keeps the action-bar message.
package net.minecraft;

public class class_329 {
    public class_2561 overlayMessage;

    public void method_1758(class_2561 message, boolean tinted) {
        overlayMessage = message;
    }
}
