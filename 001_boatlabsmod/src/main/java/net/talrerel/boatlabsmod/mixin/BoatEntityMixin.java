/*
 * Decides at the start of collidesWith whether the target entity collides with ghost entities:
 * ghost boats collide only when both a runtime flag and the config option allow it, and ghost
 * players never collide.
 */
package net.talrerel.boatlabsmod.mixin;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.ghost.GhostBoat;
import net.talrerel.boatlabsmod.ghost.GhostPlayer;
import net.minecraft.class_1297;
import net.minecraft.class_1690;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1690.class, priority = 2000)
public class BoatEntityMixin {

    /**
     * Setting a return value cancels the original method; other entities leave it unset and get
     * the normal check.
     */
    @Inject(method = "collidesWith", at = @At("HEAD"), cancellable = true)
    void boatlabsmod$disallowGhostCollision(class_1297 other, CallbackInfoReturnable<Boolean> cir) {
        if (other instanceof GhostBoat) {
            // Config enabled but the runtime flag false still yields false.
            boolean useGhostCollisions = TalrerelMod.ghostCollisionAllowed
                    && TalrerelMod.config.allowGhostCollision;
            cir.setReturnValue(useGhostCollisions);
        } else if (other instanceof GhostPlayer) {
            cir.setReturnValue(false);
        }
    }
}
