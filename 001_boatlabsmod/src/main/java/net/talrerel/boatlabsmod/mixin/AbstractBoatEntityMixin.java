/*
 * Overrides class_10255's collidesWith from its head for ghost entities. Ghost boats collide only
 * when both the server flag and the config option allow it, and ghost players never do. Any other
 * entity falls through to the original method.
 */
package net.talrerel.boatlabsmod.mixin;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.ghost.GhostBoat;
import net.talrerel.boatlabsmod.ghost.GhostPlayer;
import net.minecraft.class_10255;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_10255.class, priority = 2000)
public class AbstractBoatEntityMixin {
	@Inject(method = "collidesWith", at = @At("HEAD"), cancellable = true)
	void boatlabsmod$disallowGhostCollision(class_1297 other, CallbackInfoReturnable<Boolean> cir) {
		if (other instanceof GhostBoat) {
			// Both flags must be true: a server flag of true with the config option off still
			// gives false.
			var useGhostCollisions = TalrerelMod.ghostCollisionAllowed && TalrerelMod.config.allowGhostCollision;
			cir.setReturnValue(useGhostCollisions);
			return;
		}

		if (other instanceof GhostPlayer) {
			cir.setReturnValue(false);
		}
	}
}
