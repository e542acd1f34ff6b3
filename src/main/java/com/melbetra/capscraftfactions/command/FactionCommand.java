/*
 * Registers an operator-only /faction command with reset, set and get subcommands for managing
 * another player's faction. Each handler resolves the target from the "player" argument, delegates
 * to FactionManager or FactionData, and reports to the command source. Handlers return 1 on
 * success; set returns 0 when the typed faction id is unknown.
 */
package com.melbetra.capscraftfactions.command;

import com.melbetra.capscraftfactions.CapsCraftFactions;
import com.melbetra.capscraftfactions.server.Faction;
import com.melbetra.capscraftfactions.server.FactionData;
import com.melbetra.capscraftfactions.server.FactionManager;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = CapsCraftFactions.MODID)
public final class FactionCommand {
    private FactionCommand() {}

    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("faction")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("reset")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(FactionCommand::reset)))
                        .then(Commands.literal("set")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("faction", StringArgumentType.word())
                                                .suggests((ctx, b) -> {
                                                    b.suggest("engineers");
                                                    b.suggest("pirates");
                                                    return b.buildFuture();
                                                })
                                                .executes(FactionCommand::set))))
                        .then(Commands.literal("get")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(FactionCommand::get)))
        );
    }

    /**
     * Clears the target's faction through FactionManager; passing true to sendSuccess also
     * broadcasts the feedback to other operators.
     */
    private static int reset(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(ctx, "player");
        FactionManager.reset(player);
        ctx.getSource().sendSuccess(() -> Component.literal("Фракция игрока сброшена."), true);
        return 1;
    }

    private static int set(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(ctx, "player");
        Faction faction = Faction.byId(StringArgumentType.getString(ctx, "faction"));
        // A null lookup result means the word matched no faction, so the command fails and the
        // player is left unchanged.
        if (faction == null) {
            ctx.getSource().sendFailure(Component.literal("Неизвестная фракция."));
            return 0;
        }
        FactionManager.setFaction(player, faction, false);
        ctx.getSource().sendSuccess(() -> Component.literal("Фракция установлена: " + faction.id()), true);
        return 1;
    }

    /**
     * Only reads the stored faction, with a null result meaning none chosen; broadcast is false,
     * so only the caller sees the reply.
     */
    private static int get(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(ctx, "player");
        Faction faction = FactionData.get(player);
        ctx.getSource().sendSuccess(() -> Component.literal(faction == null ? "Фракция не выбрана." : "Фракция: " + faction.id()), false);
        return 1;
    }
}
