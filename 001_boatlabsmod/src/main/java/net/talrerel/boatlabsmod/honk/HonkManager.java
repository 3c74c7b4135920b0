/*
 * Rate-limits honks: tryHonk sends a HonkPacket only when the shared static 100L cooldown is not
 * running, and it restarts the cooldown on each send.
 */
package net.talrerel.boatlabsmod.honk;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.protocol.player.HonkPacket;
import net.talrerel.utils.helper.cooldown.SingleCooldown;

public final class HonkManager {
	private static final SingleCooldown COOLDOWN = new SingleCooldown(100L);

	public static void tryHonk() {
		if (COOLDOWN.isInCooldown()) {
			return;
		}
		COOLDOWN.startCooldown();
		TalrerelMod.sendPacket(new HonkPacket());
	}
}
