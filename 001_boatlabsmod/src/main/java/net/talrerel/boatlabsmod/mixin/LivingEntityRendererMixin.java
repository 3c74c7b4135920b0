/*
 * Flags player render states filled from a ghost player, and reads that flag at three later points
 * of the living-entity render. The render is skipped entirely while the config hides the ghost
 * player. Otherwise the render layer is swapped for a translucent one over the entity's texture
 * and the mix colour carries the configured opacity. Every read goes through isGhost, so states
 * that are not player states are never treated as ghosts, and updateRenderState must run before
 * render for the flag to be current.
 */
package net.talrerel.boatlabsmod.mixin;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.accessor.TransparentFieldAccessor;
import net.talrerel.boatlabsmod.ghost.GhostPlayer;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {
	@Shadow
	public abstract class_2960 method_3885(class_10042 state);

	/**
	 * Only player render states filled from a ghost player are flagged.
	 */
	@Inject(method = "updateRenderState", at = @At("TAIL"))
	void boatlabsmod$flagGhostPlayer(class_1309 entity, class_10042 state, float tickDelta, CallbackInfo ci) {
		// The transparent flag is stored only on player states, so other living entities are not
		// touched.
		if (state instanceof class_10055 playerState) {
			TransparentFieldAccessor.get(playerState).boatlabsmod$setTransparent(entity instanceof GhostPlayer);
		}
	}

	/**
	 * While "Visible ghost player" is off, the ghost player is not drawn at all.
	 */
	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	void boatlabsmod$hideGhostPlayer(class_10042 state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
		// When the ghost player is visible this returns and the render goes on, to be altered by
		// the layer and colour hooks below.
		if (boatlabsmod$isGhost(state) && !TalrerelMod.config.ghostPlayerVisible) {
			ci.cancel();
		}
	}

	@Inject(method = "getRenderLayer", at = @At("HEAD"), cancellable = true)
	void boatlabsmod$translucentGhostLayer(class_10042 state, boolean showBody, boolean translucent, boolean showOutline, CallbackInfoReturnable<class_1921> cir) {
		if (boatlabsmod$isGhost(state)) {
			// A value set at HEAD replaces the normal choice whatever the showBody, translucent
			// and outline arguments say.
			cir.setReturnValue(class_1921.method_23580(method_3885(state)));
		}
	}

	@Inject(method = "getMixColor", at = @At("HEAD"), cancellable = true)
	void boatlabsmod$ghostOpacity(class_10042 state, CallbackInfoReturnable<Integer> cir) {
		if (boatlabsmod$isGhost(state)) {
			// Same tint as the ghost boat: alpha from the config, full white colour, e.g. opacity
			// 0.2 gives 0x33FFFFFF.
			cir.setReturnValue(TalrerelMod.config.ghostOpacityAsArgb() | 0xFFFFFF);
		}
	}

	@Unique
	private static boolean boatlabsmod$isGhost(class_10042 state) {
		// The instanceof test fails first for non-player states, so the accessor is only asked on
		// player states.
		return state instanceof class_10055 playerState && TransparentFieldAccessor.get(playerState).boatlabsmod$getTransparent();
	}
}
