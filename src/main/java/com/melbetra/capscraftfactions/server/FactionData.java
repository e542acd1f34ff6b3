/*
 * Reads and writes a player's faction as an id string inside a nested compound of the player's
 * persistent NBT data. get resolves the id through Faction.byId, so a missing or unknown id means
 * no faction, and has is built on get.
 */
package com.melbetra.capscraftfactions.server;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public final class FactionData {
    private static final String ROOT = "CapsCraftFactions";
    private static final String FACTION = "Faction";

    private FactionData() {}

    public static Faction get(ServerPlayer player) {
        CompoundTag root = player.getPersistentData().getCompound(ROOT);
        return Faction.byId(root.getString(FACTION));
    }

    public static boolean has(ServerPlayer player) {
        return get(player) != null;
    }

    public static void set(ServerPlayer player, Faction faction) {
        CompoundTag root = player.getPersistentData().getCompound(ROOT);
        root.putString(FACTION, faction.id());
        // getCompound hands back a new, detached compound when the root is missing, so it is put
        // back explicitly or the write would be lost.
        player.getPersistentData().put(ROOT, root);
    }

    public static void reset(ServerPlayer player) {
        CompoundTag root = player.getPersistentData().getCompound(ROOT);
        // Only the faction key is removed; the root compound stays in place.
        root.remove(FACTION);
        player.getPersistentData().put(ROOT, root);
    }
}
