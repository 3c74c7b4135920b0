package net.talrerel.boatlabsmod.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_881;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_881.class)
public interface BoatEntityRendererAccessor {
	/**
	 * The boat type's texture, which the translucent ghost layer is made from.
	 */
	@Accessor("field_54501")
	class_2960 getTexture();
}
