// Stand-in for NeoForge's loader and the game: loads the mod, then plays host events from standard input (see the README).
package net.neoforged.fml.loading;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Launcher {
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft client = new Minecraft();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<String, ServerPlayer> known = new HashMap<>();
    private final CommandSourceStack console = new CommandSourceStack(server, null, 4);

    public Launcher(Path gameDir) throws Exception {
        List.of(Items.AIR); // bootstraps the item registry
        var modsToml = Launcher.class.getResource("/META-INF/neoforge.mods.toml");
        String modId = TomlFormat.instance().createParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
        var modBus = BusBuilder.builder().build();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (var files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'), false, Launcher.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                // Only a public constructor taking the event bus and container is used, where
                // NeoForge also accepts other parameter sets.
                if (mod != null && mod.value().equals(modId)) type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId)) NeoForge.EVENT_BUS.register(type);
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        // Server configs load once at startup from the serverconfig folder under the game
        // directory, where the game loads them per world when a server starts.
        for (var config : container.configs.entrySet()) config.getValue().load(gameDir.resolve("serverconfig/" + config.getKey()));
        // Commands are registered once here, where the game posts this event each time a server
        // starts or reloads.
        post(new RegisterCommandsEvent(commands));
        try (var lang = new InputStreamReader(Launcher.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), UTF_8)) {
            Component.MutableComponent.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, Map.class));
        }
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = new Launcher(Path.of(args.length > 0 ? args[0] : "run"));
        for (Scanner in = new Scanner(System.in, UTF_8); in.hasNextLine(); ) {
            try {
                launcher.run(in.nextLine());
            } catch (Exception e) {
                print("error: " + e);
            }
        }
    }

    public void run(String line) throws Exception {
        String[] w = line.trim().split(" +");
        ServerPlayer player = w.length > 1 ? server.getPlayerList().players.get(w[1]) : null;
        var screen = client.screen;
        if (line.startsWith("/")) command(line, console);
        else if (w[0].equals("join")) {
            player = known.computeIfAbsent(w[1], name -> spawn(new ServerPlayer(server, new GameProfile(name))));
            server.getPlayerList().players.put(w[1], player);
            print(w[1] + " joined");
            post(new PlayerEvent.PlayerLoggedInEvent(player));
        } else if (w[0].equals("mouse")) {
            client.mouseHandler.x = number(w[1]);
            client.mouseHandler.y = number(w[2]);
        } else if (w[0].equals("complete")) print(commands.complete(line.substring(line.indexOf('/') + 1), console));
        else if (List.of("click", "key", "screen").contains(w[0]) && screen == null) print("no screen");
        else if (w[0].equals("click")) screen.mouseClicked(number(w[1]), number(w[2]), 0);
        else if (w[0].equals("key")) screen.keyPressed(Integer.parseInt(w[1]), 0, 0);
        else if (w[0].equals("screen")) {
            var window = client.getWindow();
            int scale = window.getGuiScale();
            var image = new BufferedImage(window.getScreenWidth(), window.getScreenHeight(), BufferedImage.TYPE_INT_ARGB);
            screen.render(new GuiGraphics(image, scale), (int) client.mouseHandler.x / scale, (int) client.mouseHandler.y / scale, 0.0F);
            ImageIO.write(image, "png", new File(w[1]));
            print("screen " + screen.getTitle().getString() + " rendered to " + w[1]);
        } else if (player == null || !act(player, w, line)) print("unknown: " + line);
    }

    // False for an unknown action.
    private boolean act(ServerPlayer player, String[] w, String line) throws Exception {
        switch (w[0]) {
            case "leave" -> print(server.getPlayerList().players.remove(w[1]).getGameProfile().getName() + " left");
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(w[2]); i++) {
                    player.tickCount++;
                    // Horizontal motion is reset each tick to the given values or zero, and after
                    // the tick event the position just adds the motion with no gravity or
                    // collision, unlike the game's physics.
                    player.setDeltaMovement(w.length > 4 ? number(w[3]) : 0, player.getDeltaMovement().y, w.length > 4 ? number(w[4]) : 0);
                    post(new PlayerTickEvent.Post(player));
                    var move = player.getDeltaMovement();
                    var at = player.position();
                    player.teleportTo(player.level(), at.x + move.x, at.y + move.y, at.z + move.z, player.yRot, 0.0F);
                    if (client.screen != null) client.screen.tick();
                }
            }
            case "chat" -> {
                String text = line.trim().split(" +", 3)[2];
                if (!post(new ServerChatEvent(player, Component.literal(text))).isCanceled()) {
                    // Broadcasts the original text even if a handler changed the event's message,
                    // unlike the game.
                    server.getPlayerList().broadcastSystemMessage(Component.literal("<").append(player.getDisplayName()).append(Component.literal("> " + text)), false);
                }
            }
            case "die" -> {
                ServerPlayer reborn = new ServerPlayer(server, player.getGameProfile());
                reborn.setRespawnPosition(player.respawnDimension, player.respawnPosition, player.respawnAngle, true, false);
                print(w[1] + " died");
                post(new PlayerEvent.Clone(reborn, player));
                server.getPlayerList().players.put(w[1], spawn(reborn));
                known.put(w[1], reborn);
                post(new PlayerEvent.PlayerRespawnEvent(reborn));
            }
            case "use" -> {
                // The block is placed at the player's own position and only the event's cancelled
                // state is printed; no real block use follows.
                player.level().blocks.put(player.blockPosition(), (Blocks.Block) Blocks.class.getField(w[2].toUpperCase()).get(null));
                print("use " + w[2] + cancelled(new PlayerInteractEvent.RightClickBlock(player, player.blockPosition())));
            }
            case "anvil" -> print("anvil result" + cancelled(new AnvilUpdateEvent(stack(w[2]), stack(w[3]), player)));
            case "info" -> print(w[1] + ": data " + player.getPersistentData() + ", name " + player.getDisplayName() + ", tab name " + player.getTabListDisplayName()
                    + ", health " + player.getHealth() + "/" + player.getMaxHealth() + ", break speed " + player.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue()
                    + ", at " + player.level().dimension.location() + " " + player.position() + " yaw " + player.yRot
                    + ", respawn " + (player.respawnPosition == null ? "none" : player.respawnDimension.location() + " " + player.respawnPosition)
                    + ", inventory " + player.getInventory() + ", ground " + player.level().ground);
            case "as" -> command(line, new CommandSourceStack(server, player, 0));
            default -> {
                return false;
            }
        }
        return true;
    }

    private ServerPlayer spawn(ServerPlayer player) {
        BlockPos pos = player.respawnPosition == null ? new BlockPos(0, 64, 0) : player.respawnPosition;
        // Without a respawn point players appear at 0, 64, 0 in the overworld, not at a world
        // spawn.
        ServerLevel level = player.respawnPosition == null ? server.overworld() : server.getLevel(player.respawnDimension);
        player.teleportTo(level, pos.x() + 0.5D, pos.y(), pos.z() + 0.5D, player.respawnAngle, 0.0F);
        return player;
    }

    private static void print(Object line) { System.out.println(line); }

    private static double number(String text) { return Double.parseDouble(text); }

    private static <E extends Event> E post(E event) { return NeoForge.EVENT_BUS.post(event); }

    private static <E extends Event & ICancellableEvent> String cancelled(E event) { return post(event).isCanceled() ? ": cancelled" : ": allowed"; }

    private static ItemStack stack(String id) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id.replace("*", ""))), 1);
        stack.enchanted = id.endsWith("*");
        return stack;
    }

    private void command(String line, CommandSourceStack source) {
        try {
            commands.execute(line.substring(line.indexOf('/') + 1), source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
