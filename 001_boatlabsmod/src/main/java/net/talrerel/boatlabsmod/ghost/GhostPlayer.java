/*
 * Builds a client-side player whose profile copies the current user's name with " Ghost" appended
 * and the user's properties, under a fresh random UUID. Its method_52814 result is fetched from
 * the client's field_1724 player on every call.
 */
package net.talrerel.boatlabsmod.ghost;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_8685;

public final class GhostPlayer extends class_745 {
	public GhostPlayer(class_638 clientWorld) {
		super(clientWorld, createGameProfile());
	}

	// Every model part is shown except the cape
	@Override
	public boolean method_7348(class_1664 modelPart) {
		// This is a mask test. A part whose bits overlap field_7559's mask gives false, and every
		// other part gives true.
		return (modelPart.method_7430() & class_1664.field_7559.method_7430()) == 0;
	}

	@Override
	public class_8685 method_52814() {
		return class_310.method_1551().field_1724.method_52814();
	}

	@Override
	public class_1269 method_5688(class_1657 player, class_1268 hand) {
		return class_1269.field_5811;
	}

	/**
	 * The constructor calls this before super runs. It reads the client's current profile, so a
	 * client instance must already exist.
	 */
	static GameProfile createGameProfile() {
		var currentProfile = class_310.method_1551().method_53462();
		// A random UUID keeps the ghost distinct from the real player, which has the same name
		// prefix and properties.
		var profile = new GameProfile(UUID.randomUUID(), currentProfile.getName() + " Ghost");
		profile.getProperties().putAll(currentProfile.getProperties());
		return profile;
	}
}
