/*
 * Lists the ghost boat woods a user can pick, each pairing a colored display name for YACL's
 * NameableEnum with the entity type that GhostBoat passes to its superclass.
 */
package net.talrerel.boatlabsmod.ghost;

import dev.isxander.yacl3.api.NameableEnum;

import net.minecraft.class_1299;
import net.minecraft.class_1690;
import net.minecraft.class_2561;

public enum GhostBoatType implements NameableEnum {
	BIRCH(class_2561.method_43470("Birch").method_54663(0xcdbe8a), class_1299.field_54420),
	SPRUCE(class_2561.method_43470("Spruce").method_54663(0x866b46), class_1299.field_54416),
	JUNGLE(class_2561.method_43470("Jungle").method_54663(0xa07a5b), class_1299.field_54412),
	ACACIA(class_2561.method_43470("Acacia").method_54663(0xd08a5b), class_1299.field_54408),
	DARK_OAK(class_2561.method_43470("Dark Oak").method_54663(0x6b5137), class_1299.field_54406),
	MANGROVE(class_2561.method_43470("Mangrove").method_54663(0x874f4a), class_1299.field_54414),
	CHERRY(class_2561.method_43470("Cherry").method_54663(0xe7c1bc), class_1299.field_54422),
	PALE_OAK(class_2561.method_43470("Pale Oak").method_54663(0xe7e4e2), class_1299.field_54562);

	private final class_2561 displayName;
	/**
	 * This field is public so that GhostBoat can read it from the config's chosen constant. The
	 * wildcard lets the constants hold entity types of different class_1690 subclasses.
	 */
	public final class_1299<? extends class_1690> entityType;

	<T extends class_1690> GhostBoatType(class_2561 displayName, class_1299<T> entityType) {
		this.displayName = displayName;
		this.entityType = entityType;
	}

	@Override
	public class_2561 getDisplayName() {
		return displayName;
	}
}
