/*
 * Builds the client command tree rooted at the literal TalrerelMod.MOD_ID, with two subcommands
 * that each flip one rendering flag in the shared config and save it at once.
 */
package net.talrerel.boatlabsmod;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

public final class CommandTalrerelMod {
    static LiteralArgumentBuilder<FabricClientCommandSource> create() {
        return ClientCommandManager.literal(TalrerelMod.MOD_ID)
            .then(ClientCommandManager.literal("toggle_line")
                .executes(ctx -> {
                    TalrerelMod.config.renderPersonalBestLine = !TalrerelMod.config.renderPersonalBestLine;
                    TalrerelMod.config.saveGuarded();
                    return 1;
                })
            )
            .then(ClientCommandManager.literal("toggle_ghost")
                .executes(ctx -> {
                    // Unlike the TOGGLE_GHOST key, turning the ghost off here neither stops
                    // recording playback nor sends a chat message; a failed save is only logged,
                    // so the flipped flag still holds.
                    TalrerelMod.config.renderPersonalBestGhost = !TalrerelMod.config.renderPersonalBestGhost;
                    TalrerelMod.config.saveGuarded();
                    return 1;
                })
            );
    }
}
