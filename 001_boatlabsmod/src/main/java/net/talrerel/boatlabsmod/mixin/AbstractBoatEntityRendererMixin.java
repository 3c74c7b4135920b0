/*
 * Flags each boat render state filled from a ghost boat, then at render time draws flagged states
 * with a translucent layer made from the boat renderer's texture and skips the usual solid render.
 * The flag is written at the tail of updateRenderState and read at the head of render, so a state
 * must be updated before it is drawn. Each update writes the flag, true or false, so it always
 * reflects the boat last copied into that state.
 */
package net.talrerel.boatlabsmod.mixin;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.accessor.TransparentFieldAccessor;
import net.talrerel.boatlabsmod.ghost.GhostBoat;
import net.minecraft.class_10004;
import net.minecraft.class_10255;
import net.minecraft.class_10262;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10262.class)
public abstract class AbstractBoatEntityRendererMixin {
	@Shadow
	protected abstract class_583<class_10004> method_64517();

	/**
	 * Only render states filled from a ghost boat are flagged.
	 */
	@Inject(method = "updateRenderState", at = @At("TAIL"))
	void boatlabsmod$flagGhostBoat(class_10255 boat, class_10004 state, float tickDelta, CallbackInfo ci) {
		TransparentFieldAccessor.get(state).boatlabsmod$setTransparent(boat instanceof GhostBoat);
	}

	/**
	 * A flagged state is drawn see-through with the configured ghost opacity instead of the usual
	 * solid model.
	 */
	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	void boatlabsmod$renderGhostBoat(class_10004 state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
		// The cast succeeds only for renderers of class_881, which hold the texture; any other
		// class_10262 subclass falls through to its normal render even when the state is flagged.
		if (!TransparentFieldAccessor.get(state).boatlabsmod$getTransparent() || !((Object) this instanceof BoatEntityRendererAccessor accessor)) {
			return;
		}

		// Only the model's pose is updated from the state and then drawn, without the normal
		// render's extra steps.
		final class_583<class_10004> model = method_64517();
		model.method_2819(state);
		// ORing 0xFFFFFF keeps the alpha byte from the config and sets red, green and blue to
		// full, so only opacity changes; an opacity of 0.5 gives 7FFFFFFF and 0.2 gives 33FFFFFF,
		// as the tests print.
		model.method_62100(matrices, vertexConsumers.getBuffer(class_1921.method_23580(accessor.getTexture())), light, class_4608.field_21444, TalrerelMod.config.ghostOpacityAsArgb() | 0xFFFFFF);
		// Cancelling stops the solid model from being drawn as well as the translucent one.
		ci.cancel();
	}
}
