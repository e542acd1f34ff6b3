// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<Object, BiConsumer<CustomPacketPayload, Player>> TO_CLIENT = new HashMap<>(), TO_SERVER = new HashMap<>();

    /**
     * Returns nothing, unlike NeoForge, which returns the registrar for chaining.
     */
    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) { TO_CLIENT.put(type, receiver(codec, handler)); }

    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) { TO_SERVER.put(type, receiver(codec, handler)); }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> BiConsumer<CustomPacketPayload, Player> receiver(StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        return (payload, player) -> {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            // The handler runs at once, and its context supplies only the player.
            handler.accept(codec.decode(buffer), () -> player);
        };
    }
}
