/*
 * Empty payload that the server sends to tell a client to open the faction choice screen.
 */
package com.melbetra.capscraftfactions.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenFactionScreenPayload() implements CustomPacketPayload {
    public static final Type<OpenFactionScreenPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("capscraftfactions", "open_faction_screen"));
    /**
     * A unit codec writes no bytes and decodes every packet to this same instance, since the
     * message carries no data.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenFactionScreenPayload> STREAM_CODEC = StreamCodec.unit(new OpenFactionScreenPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
