/*
 * Event handlers that keep faction state and its effects in step with the player's lifecycle and
 * gate what players may do. Login and respawn re-run FactionManager.applyBonuses, and login also
 * prompts for a choice. Clone copies the stored faction from the dying entity to its replacement,
 * which the later respawn bonuses rely on. Each tick, players with no faction are held in place
 * and re-prompted. Engineers are kept away from enchanting tables and from anvil work on enchanted
 * items, and faction members get coloured names, tab entries and chat.
 */
package com.melbetra.capscraftfactions.event;

import com.melbetra.capscraftfactions.config.FactionConfig;
import com.melbetra.capscraftfactions.server.Faction;
import com.melbetra.capscraftfactions.server.FactionData;
import com.melbetra.capscraftfactions.server.FactionManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "capscraftfactions")
public final class CommonEvents {
    private CommonEvents() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            FactionManager.applyBonuses(player);
            FactionManager.requestChoice(player);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Both the new and the original entity must be server players; the faction is read from
        // the old entity's persistent data, because the new one is a separate object.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getOriginal() instanceof ServerPlayer oldPlayer)) return;
        Faction faction = FactionData.get(oldPlayer);
        // Only an existing faction is copied, so a player who never chose stays unassigned and
        // keeps being prompted by onTick.
        if (faction != null) {
            FactionData.set(player, faction);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            FactionManager.applyBonuses(player);
        }
    }

    @SubscribeEvent
    public static void onTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || FactionData.has(player)) return;
        // Players without a faction can't move horizontally and get the choice screen every 40 ticks
        player.setDeltaMovement(0, player.getDeltaMovement().y, 0);
        // Marks the velocity change so it is sent to the client; without this the client could
        // keep moving the player.
        player.hurtMarked = true;
        // At the standard 20 ticks per second this re-prompts every 2 seconds, for example on
        // ticks 40 and 80, but not 41.
        if (player.tickCount % 40 == 0) {
            FactionManager.requestChoice(player);
        }
    }

    @SubscribeEvent
    public static void onEnchantTableUse(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Returns early for pirates and for players without a faction, so only engineers are
        // blocked.
        if (FactionData.get(player) != Faction.ENGINEERS) return;
        if (player.level().getBlockState(event.getPos()).is(Blocks.ENCHANTING_TABLE)) {
            // Cancelling stops the table from being used; the deny text from config goes to the
            // action bar instead of chat.
            event.setCanceled(true);
            player.displayClientMessage(Component.literal(FactionConfig.ENCHANT_DENY_MESSAGE.get()), true);
        }
    }

    @SubscribeEvent
    public static void onAnvil(AnvilUpdateEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // An enchanted item in either input slot is enough to cancel, which leaves the anvil with
        // no output.
        if (FactionData.get(player) == Faction.ENGINEERS && (event.getLeft().isEnchanted() || event.getRight().isEnchanted())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onName(PlayerEvent.NameFormat event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Faction faction = FactionData.get(player);
            // Players without a faction keep the default name formatting.
            if (faction != null) {
                // Replaces any other decoration with the bare profile name, coloured by the
                // faction's configured colour.
                event.setDisplayname(Component.literal(player.getGameProfile().getName()).withStyle(FactionManager.color(faction)));
            }
        }
    }

    @SubscribeEvent
    public static void onTab(PlayerEvent.TabListNameFormat event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Faction faction = FactionData.get(player);
            if (faction != null) {
                event.setDisplayName(Component.literal(player.getGameProfile().getName()).withStyle(FactionManager.color(faction)));
            }
        }
    }

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        Faction faction = FactionData.get(player);
        // Chat from players without a faction is left to the normal broadcast.
        if (faction == null) return;
        Component message = Component.literal("[" + faction.title() + "] ").withStyle(FactionManager.color(faction))
                .append(Component.literal(player.getGameProfile().getName() + ": ").withStyle(FactionManager.color(faction)))
                .append(event.getMessage());
        // The original event is cancelled and the "[title] name: " line is sent as a system
        // message to every online player, so the message is not sent twice.
        event.setCanceled(true);
        player.server.getPlayerList().broadcastSystemMessage(message, false);
    }
}
