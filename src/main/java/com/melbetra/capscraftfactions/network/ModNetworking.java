/*
 * Registers the faction mod's two network payloads and routes them to their handlers.
 * Server-to-client packets open the choice screen on the client thread. Client-to-server packets
 * carry the chosen id to FactionManager.choose.
 */
package com.melbetra.capscraftfactions.network;

import com.melbetra.capscraftfactions.client.ClientPacketHandler;
import com.melbetra.capscraftfactions.server.FactionManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetworking {
    private ModNetworking() {}

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar is created with version "1"; the client and the server register the same
        // payloads under it.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                OpenFactionScreenPayload.TYPE,
                OpenFactionScreenPayload.STREAM_CODEC,
                ModNetworking::handleOpenScreenClient);
        registrar.playToServer(
                SelectFactionPayload.TYPE,
                SelectFactionPayload.STREAM_CODEC,
                ModNetworking::handleSelectFaction);
    }

    private static void handleOpenScreenClient(final OpenFactionScreenPayload payload, final IPayloadContext context) {
        // This check keeps the client-only handler class from being touched on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Queued so the screen opens on the main client thread rather than the network thread.
            context.enqueueWork(() -> ClientPacketHandler.openFactionScreen());
        }
    }

    private static void handleSelectFaction(final SelectFactionPayload payload, final IPayloadContext context) {
        if (context.player() instanceof ServerPlayer player) {
            // Any checks, such as an unknown id or an already chosen faction, are left to
            // FactionManager.choose.
            FactionManager.choose(player, payload.factionId());
        }
    }
}
