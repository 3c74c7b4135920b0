/*
 * Sets up the client side: keybinds, one payload type used in both directions, the config,
 * commands and a group of event callbacks. The static timingSession and config are shared by those
 * callbacks. The join callback clears the session, while the world render, tick and HUD callbacks
 * do their work only while a session exists. Everything registered after the config load happens
 * only if the load succeeded.
 */
package net.talrerel.boatlabsmod;

import net.talrerel.boatlabsmod.config.TalrerelKeybind;
import net.talrerel.boatlabsmod.config.TalrerelModConfig;
import net.talrerel.boatlabsmod.display.DisplayPassengerFix;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;
import net.talrerel.boatlabsmod.protocol.TalrerelPayload;
import net.talrerel.boatlabsmod.protocol.PacketHandler;
import net.talrerel.boatlabsmod.protocol.acknowledgement.AcknowledgementPacket;
import net.talrerel.boatlabsmod.timing.TimingHud;
import net.talrerel.boatlabsmod.timing.TimingSession;
import net.talrerel.utils.debug.log.Blogger;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.IdentifiedLayer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_10209;

import org.slf4j.LoggerFactory;

public final class TalrerelMod implements ClientModInitializer {

	public static final String MOD_ID = "boatlabsmod";

	/**
	 * This is null after each join and whenever no session is active; every render, tick and HUD
	 * callback below checks it before use.
	 */
	public static TimingSession timingSession;
	/**
	 * This stays null if loading fails, and in that case none of the callbacks below that read it
	 * are registered.
	 */
	public static TalrerelModConfig config;

	public static boolean ghostCollisionAllowed;


	@Override
	public void onInitializeClient() {
		Blogger.init(LoggerFactory.getLogger("Talrerel Mod"));

		TalrerelKeybind.init();

		// The same ID and codec serve both directions, because sendPacket sends TalrerelPayload to
		// the server and the receiver below takes it back; the type is registered before the
		// receiver is attached.
		PayloadTypeRegistry.playC2S().register(TalrerelPayload.ID, TalrerelPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(TalrerelPayload.ID, TalrerelPayload.CODEC);
		ClientPlayNetworking.registerGlobalReceiver(TalrerelPayload.ID, (payload, ctx) -> PacketHandler.onPacketReceived(payload));

		// region config
		try {
			config = TalrerelModConfig.load();
		} catch (Exception e) {
			Blogger.get().error("Invalid config", e);
			// On an unreadable config this returns early. Commands, the join, render, tick and HUD
			// callbacks and the display fix are then never registered, and config stays null. Keybinds and the
			// packet receiver are already in place.
			return;
		}
		//endregion

		// region commands

		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(CommandTalrerelMod.create()));

		// endregion

		// reset session state on join and acknowledge the server
		ClientPlayConnectionEvents.JOIN.register((clientPlayNetworkHandler, sender, client) -> {
			// Clearing the session on every join stops a session from an earlier server from
			// rendering or ticking on the new one.
			timingSession = null;
			ghostCollisionAllowed = false;
			// Tells the server which protocol version this client speaks, through the payload type
			// registered above.
			sendPacket(new AcknowledgementPacket(TalrerelPacket.PROTOCOL_VERSION));
		});

		WorldRenderEvents.AFTER_ENTITIES.register(ctx -> {
			if (TalrerelMod.timingSession != null) {
				class_10209.method_64146().method_15405(MOD_ID);
				// config is non-null here because this callback is only registered after a
				// successful load.
				TalrerelMod.timingSession.renderRegions(ctx, config.regionRenderMode);

				TalrerelMod.timingSession.renderRecording(ctx);
			}
		});
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1724 == null) return;
			TalrerelKeybind.handleGlobalTick(client.field_1724);

			// Session keybinds are read only while a session exists, so TOGGLE_LINE and
			// TOGGLE_GHOST do nothing outside one, whereas the commands work at any time.
			if (TalrerelMod.timingSession == null) return;
			TalrerelMod.timingSession.tick();
			TalrerelKeybind.handleTimingSessionTick(client.field_1724, TalrerelMod.timingSession);
		});

		// Draws the timing HUD in its own layer, placed after the crosshair layer.
		HudLayerRegistrationCallback.EVENT.register(drawer -> drawer.attachLayerAfter(IdentifiedLayer.CROSSHAIR, TimingHud.ID, (ctx, tickCounter) -> {
			if (TalrerelMod.timingSession != null) {
				TalrerelMod.timingSession.renderTimingHud(ctx);
			}
		}));

		DisplayPassengerFix.init();
	}

	public static void sendPacket(TalrerelPacket<?> packet) {
		ClientPlayNetworking.send(new TalrerelPayload(packet));
	}

}
