/*
 * Payload that the client sends to the server with the id of the faction the player picked.
 */
package com.melbetra.capscraftfactions.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SelectFactionPayload(String factionId) implements CustomPacketPayload {
    public static final Type<SelectFactionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("capscraftfactions", "select_faction"));
    /**
     * The id travels as one UTF-8 string and is not checked here. An unknown value reaches
     * Faction.byId, which returns null, and choose then ignores it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SelectFactionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SelectFactionPayload::factionId,
            SelectFactionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
