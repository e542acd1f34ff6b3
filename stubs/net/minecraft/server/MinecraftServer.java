// Stand-in for Minecraft's MinecraftServer and PlayerList.
package net.minecraft.server;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        for (String name : List.of("overworld", "the_nether", "the_end")) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
            levels.put(key, new ServerLevel(key));
        }
    }

    public ServerLevel overworld() { return levels.values().iterator().next(); }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public PlayerList getPlayerList() { return playerList; }

    public static class PlayerList {
        /**
         * Players are keyed by name, while Minecraft keeps a list and a UUID map.
         */
        public final Map<String, ServerPlayer> players = new LinkedHashMap<>();

        /**
         * Only players see it, while Minecraft also logs it to the console.
         */
        public void broadcastSystemMessage(Component message, boolean overlay) { players.values().forEach(player -> player.displayClientMessage(message, overlay)); }
    }
}
