/*
 * Gives class_10055 the same TransparentFieldAccessor flag as the boat render state. The flag
 * defaults to false until it is set.
 */
package net.talrerel.boatlabsmod.mixin.renderstate;

import net.talrerel.boatlabsmod.accessor.TransparentFieldAccessor;
import net.minecraft.class_10055;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_10055.class)
public class PlayerEntityRenderStateMixin implements TransparentFieldAccessor {
	@Unique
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
