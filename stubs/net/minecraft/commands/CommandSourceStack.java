// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * allowLogging is ignored; nothing is broadcast to operators as in the game.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { show(message.get()); }

    public void sendFailure(Component message) { show(Component.literal("").append(message).withStyle(ChatFormatting.RED)); }

    private void show(Component message) {
        if (player == null) System.out.println(message);
        else player.displayClientMessage(message, false);
    }
}
