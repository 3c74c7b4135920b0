/*
 * Cancels setOverlayMessage while a timing session exists, the config enables the time-trial timer
 * and the session's track allows timing.
 */
package net.talrerel.boatlabsmod.mixin;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public final class InGameHudMixin {
	@Inject(method = "setOverlayMessage", at = @At("HEAD"), cancellable = true)
	void setOverlayMessage(class_2561 message, boolean tinted, CallbackInfo ci) {
		// The null check comes first because the last condition dereferences timingSession.
		if (TalrerelMod.timingSession != null &&
			TalrerelMod.config.useTimeTrialTimer &&
			TalrerelMod.timingSession.track.timingAllowed) {
			ci.cancel();
		}
	}
}
