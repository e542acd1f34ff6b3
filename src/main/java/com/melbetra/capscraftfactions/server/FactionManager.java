/*
 * Server-side faction logic: prompting the client for a choice, accepting it once, and applying
 * each faction's effects. choose leads to setFaction, which stores the faction, optionally gives
 * engineer items, applies attribute bonuses, sets and teleports to the faction spawn, and sends a
 * confirmation. applyBonuses is the idempotent re-sync used on login and respawn: pirates get
 * health and mining modifiers, everyone else has them stripped. Every tunable value comes from
 * FactionConfig.
 */
package com.melbetra.capscraftfactions.server;

import com.melbetra.capscraftfactions.config.FactionConfig;
import com.melbetra.capscraftfactions.network.OpenFactionScreenPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public final class FactionManager {
    public static final ResourceLocation PIRATE_HEALTH_ID = ResourceLocation.fromNamespaceAndPath("capscraftfactions", "pirate_health");
    public static final ResourceLocation PIRATE_MINING_ID = ResourceLocation.fromNamespaceAndPath("capscraftfactions", "pirate_mining_speed");

    private FactionManager() {}

    public static void requestChoice(ServerPlayer player) {
        // Players who already have a faction are never sent the screen.
        if (!FactionData.has(player)) {
            PacketDistributor.sendToPlayer(player, new OpenFactionScreenPayload());
        }
    }

    public static void choose(ServerPlayer player, String id) {
        // A faction can be picked only once through this path; changing it needs reset or a direct
        // setFaction call.
        if (FactionData.has(player)) return;
        Faction faction = Faction.byId(id);
        if (faction == null) return;
        setFaction(player, faction, true);
    }

    /**
     * The rewards flag controls only the engineer starter items; storage, bonuses, spawn, teleport
     * and the message always happen.
     */
    public static void setFaction(ServerPlayer player, Faction faction, boolean rewards) {
        FactionData.set(player, faction);
        if (faction == Faction.ENGINEERS && rewards) {
            giveEngineerItems(player);
        }
        applyBonuses(player);
        applyFactionSpawn(player, faction, true);
        // The "%faction%" placeholder in the configured message is replaced with the faction
        // title.
        player.displayClientMessage(Component.literal(FactionConfig.SELECT_MESSAGE.get().replace("%faction%", faction.title()))
                .withStyle(color(faction)), false);
    }

    public static void reset(ServerPlayer player) {
        FactionData.reset(player);
        removePirateHealth(player);
        removePirateMiningSpeed(player);
        // After clearing, the player is prompted again right away, and onTick keeps them frozen
        // until they choose.
        requestChoice(player);
    }

    public static void applyBonuses(ServerPlayer player) {
        Faction faction = FactionData.get(player);
        if (faction == Faction.PIRATES) {
            applyPirateHealth(player);
            applyPirateMiningSpeed(player);
        } else {
            removePirateHealth(player);
            removePirateMiningSpeed(player);
        }
        // Without a faction no spawn is set; an existing one is re-set without teleporting.
        if (faction != null) {
            applyFactionSpawn(player, faction, false);
        }
    }

    private static void giveEngineerItems(ServerPlayer player) {
        for (String id : FactionConfig.ENGINEER_ITEMS.get()) {
            ResourceLocation location = ResourceLocation.tryParse(id);
            // Unparseable ids from config are skipped without any error.
            if (location == null) continue;
            Item item = BuiltInRegistries.ITEM.get(location);
            // An id that parses but names nothing can come back as air, so both null and air are
            // skipped.
            if (item == null || item == Items.AIR) continue;
            ItemStack stack = new ItemStack(item, 1);
            // If the inventory has no room, the stack is dropped at the player instead.
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }
    }

    private static void applyPirateHealth(ServerPlayer player) {
        AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (attribute == null) return;
        // Removing first keeps repeated calls from login and respawn from adding a second modifier
        // with the same id.
        removePirateHealth(player);
        // Adds a flat amount based on 20 points, not on the current base. For example, a
        // multiplier of 1.5 adds 20 × 0.5 = 10, so a base of 20 becomes 30; 1.0 adds 0, and values
        // below 1 give a negative bonus.
        double bonus = 20.0D * (FactionConfig.PIRATE_HEALTH_MULTIPLIER.get() - 1.0D);
        attribute.addPermanentModifier(new AttributeModifier(
                PIRATE_HEALTH_ID,
                bonus,
                AttributeModifier.Operation.ADD_VALUE));
        // Fills health up to the new maximum after a bonus is added.
        if (player.getHealth() < player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    private static void removePirateHealth(ServerPlayer player) {
        AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (attribute != null && attribute.hasModifier(PIRATE_HEALTH_ID)) {
            attribute.removeModifier(PIRATE_HEALTH_ID);
        }
        // Clamps current health so it never stays above a maximum that has just been lowered.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    private static void applyPirateMiningSpeed(ServerPlayer player) {
        AttributeInstance attribute = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (attribute == null) return;
        removePirateMiningSpeed(player);
        // ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount), so a multiplier of 2.0 adds
        // 1.0 and doubles break speed.
        double multiplier = FactionConfig.PIRATE_MINING_MULTIPLIER.get();
        attribute.addPermanentModifier(new AttributeModifier(
                PIRATE_MINING_ID,
                multiplier - 1.0D,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    private static void removePirateMiningSpeed(ServerPlayer player) {
        AttributeInstance attribute = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (attribute != null && attribute.hasModifier(PIRATE_MINING_ID)) {
            attribute.removeModifier(PIRATE_MINING_ID);
        }
    }

    private static void applyFactionSpawn(ServerPlayer player, Faction faction, boolean teleport) {
        if (!FactionConfig.USE_FACTION_SPAWNS.get()) return;
        SpawnData spawn = spawnData(faction);
        ResourceLocation dimensionId = ResourceLocation.tryParse(spawn.dimension());
        // A bad dimension string, or one with no loaded level, exits silently, leaving both the
        // respawn point and position unchanged.
        if (dimensionId == null) return;
        ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, dimensionId);
        ServerLevel level = player.server.getLevel(dimension);
        if (level == null) return;
        BlockPos pos = new BlockPos(spawn.x(), spawn.y(), spawn.z());
        // The respawn point is forced, and no message is sent to the player about it.
        player.setRespawnPosition(dimension, pos, spawn.yaw(), true, false);
        if (teleport) {
            // The 0.5 offsets put the player in the centre of the block column instead of on its
            // corner.
            player.teleportTo(level, spawn.x() + 0.5D, spawn.y(), spawn.z() + 0.5D, spawn.yaw(), 0.0F);
        }
    }

    private static SpawnData spawnData(Faction faction) {
        if (faction == Faction.ENGINEERS) {
            return new SpawnData(
                    FactionConfig.ENGINEER_SPAWN_DIMENSION.get(),
                    FactionConfig.ENGINEER_SPAWN_X.get(),
                    FactionConfig.ENGINEER_SPAWN_Y.get(),
                    FactionConfig.ENGINEER_SPAWN_Z.get(),
                    FactionConfig.ENGINEER_SPAWN_YAW.get().floatValue());
        }
        // Any faction other than ENGINEERS, in practice PIRATES, uses the pirate spawn settings.
        return new SpawnData(
                FactionConfig.PIRATE_SPAWN_DIMENSION.get(),
                FactionConfig.PIRATE_SPAWN_X.get(),
                FactionConfig.PIRATE_SPAWN_Y.get(),
                FactionConfig.PIRATE_SPAWN_Z.get(),
                FactionConfig.PIRATE_SPAWN_YAW.get().floatValue());
    }

    public static ChatFormatting color(Faction faction) {
        // Looks up the configured colour name; an unknown name falls back to the colour built into
        // the enum.
        String value = faction == Faction.ENGINEERS ? FactionConfig.ENGINEER_COLOR.get() : FactionConfig.PIRATE_COLOR.get();
        ChatFormatting formatting = ChatFormatting.getByName(value);
        return formatting == null ? faction.fallbackColor() : formatting;
    }

    private record SpawnData(String dimension, int x, int y, int z, float yaw) {
    }
}
