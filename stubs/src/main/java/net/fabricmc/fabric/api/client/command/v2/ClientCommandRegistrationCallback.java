// Stand-in for Fabric API: ClientCommandRegistrationCallback (the registry access is not modelled).
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;

public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, access) -> listeners.forEach(l -> l.register(dispatcher, access)));

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
