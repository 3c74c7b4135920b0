/*
 * Defines a boat entity whose type comes from the configured GhostBoatType and whose two overrides
 * return fixed results, whatever arguments they get.
 */
package net.talrerel.boatlabsmod.ghost;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

public final class GhostBoat extends class_1690 {
	public GhostBoat(class_1937 world) {
		// The entity type is read from TalrerelMod.config at construction, so a config change
		// affects only boats built later.
		super(TalrerelMod.config.ghostBoatType.entityType, world, () -> new class_1792(new class_1792.class_1793()));
	}

	@Override
	public boolean method_64491(int paddle) {
		return true;
	}

	@Override
	public class_1269 method_5688(class_1657 player, class_1268 hand) {
		return class_1269.field_5811;
	}
}
