/*
 * Adds a transparent flag to class_10004 through TransparentFieldAccessor, so code holding that
 * render state can cast it to the accessor to set or read it.
 */
package net.talrerel.boatlabsmod.mixin.renderstate;

import net.talrerel.boatlabsmod.accessor.TransparentFieldAccessor;
import net.minecraft.class_10004;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_10004.class)
public class BoatEntityRenderStateMixin implements TransparentFieldAccessor {
	boolean boatlabsmod$transparent;

	@Override
	public void boatlabsmod$setTransparent(boolean transparent) {
		boatlabsmod$transparent = transparent;
	}

	@Override
	public boolean boatlabsmod$getTransparent() {
		return boatlabsmod$transparent;
	}
}
