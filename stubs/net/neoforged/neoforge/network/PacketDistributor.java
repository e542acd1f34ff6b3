// Stand-in for NeoForge's PacketDistributor; the client acts for the last player sent a payload.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private static ServerPlayer client;

    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        System.out.println("payload " + payload + " to " + player.getGameProfile().getName());
        // Unlike NeoForge, which sends over the network, this calls the client handler at once and
        // records the player.
        PayloadRegistrar.TO_CLIENT.get(payload.type()).accept(payload, client = player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        System.out.println("payload " + payload + " to the server from " + client.getGameProfile().getName());
        PayloadRegistrar.TO_SERVER.get(payload.type()).accept(payload, client);
    }
}
