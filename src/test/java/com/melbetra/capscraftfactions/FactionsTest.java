/*
 * Drives the game through text command lines and checks what it prints. Each test builds a new
 * Launcher over a fresh temporary folder, with standard output caught in a buffer. The has helper
 * runs a batch of lines and looks for one snippet in that batch's output. The tests cover joining,
 * choosing a faction, rewards, bonuses, magic limits, names, the op command and config reloads.
 */
package com.melbetra.capscraftfactions;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.Arrays;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import com.melbetra.capscraftfactions.network.SelectFactionPayload;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.network.PacketDistributor;

class FactionsTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path dir;
    private Launcher game;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true, UTF_8));
        game = new Launcher(dir);
    }

    /**
     * Runs the lines in order, and none may throw. The expected text must then appear as one
     * contiguous substring, newlines included, and the failure message is the whole output.
     */
    private void has(String expected, String... lines) {
        out.reset();
        for (String line : lines) assertDoesNotThrow(() -> game.run(line));
        assertTrue(out.toString(UTF_8).contains(expected), out.toString(UTF_8));
    }

    @Test
    void loadsAndOpensTheChoiceForNewPlayers() throws Exception {
        assertTrue(Files.readString(dir.resolve("serverconfig/capscraft-factions-server.toml")).contains("healthMultiplier = 2.0"));
        has("[faction]\nSteve joined\npayload OpenFactionScreenPayload[] to Steve\nscreen opened", "complete /fa", "join Steve");
    }

    @Test
    void holdsAPlayerUntilChosen() {
        // Without a choice, the player keeps empty data and the defaults of 20 health and break
        // speed 1.
        has("faction\nSteve: data {}, name Steve, tab name null, health 20.0/20.0, break speed 1.0, at minecraft:overworld (0.5, 64.0, 0.5)", "join Steve", "tick Steve 39 1 1", "info Steve");
        has("to Steve\nAlex joined", "tick Steve 1", "join Alex");
    }

    @Test
    void theScreenSendsTheChoice() {
        // The click at 100 220 sends engineers and closes the screen.
        has("pitch 0.25\nsound minecraft:ui.button.click pitch 1.0\npayload SelectFactionPayload[factionId=engineers] to the server from Steve",
                "join Steve", "tick Steve 1", "mouse 1500 0", "tick Steve 1", "key 256", "key 69", "click 100 220");
        assertNull(game.client.screen);
        has("factionId=pirates", "join Alex", "click 380 220");
    }

    @Test
    void theChoiceIsTakenOnceWithItsRewardsAndSpawn() {
        // Registers the reward item so that it prints as capscrafttech:radar_book in the
        // inventory.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("capscrafttech", "radar_book"), new Item());
        has("[Steve] {gold:Вы вступили во фракцию: Инженеры}", "join Steve", "click 100 220");
        // This is a second choice, sent directly. Below, Steve still has the engineers' spawn
        // height of 80, not the pirates' x of 100.5.
        PacketDistributor.sendToServer(new SelectFactionPayload("pirates"));
        has("(0.5, 80.0, 0.5) yaw 0.0, respawn minecraft:overworld BlockPos[x=0, y=80, z=0], inventory [1 capscrafttech:radar_book]", "info Steve", "join Alex");
        // The inventory is full, so the engineers' reward goes to the ground.
        Arrays.fill(game.server.getPlayerList().players.get("Alex").getInventory().items, new ItemStack(Items.BOOK, 1));
        // An unknown faction id leaves Alex's data empty.
        PacketDistributor.sendToServer(new SelectFactionPayload("wizards"));
        has("Alex: data {}", "info Alex");
        has("ground {1 capscrafttech:radar_book=BlockPos[x=0, y=64, z=0]}", "click 100 220", "info Alex");
        // Pirates get 40 health, which is 20 times the configured healthMultiplier of 2.0, plus
        // break speed 3.0.
        has("40.0/40.0, break speed 3.0, at minecraft:overworld (100.5", "join Bob", "click 380 220", "info Bob");
    }

    @Test
    void theFactionSurvivesDeathAndRejoining() {
        has("40.0/40.0, break speed 3.0, at minecraft:overworld (100.5", "join Steve", "click 380 220", "die Steve", "leave Steve", "join Steve", "info Steve");
    }

    @Test
    void engineersAreRefusedMagic() {
        // The asterisk marks an enchanted stack. An engineer is refused the table and an anvil
        // with an enchanted input, while plain books and pirates are allowed.
        has("[Steve action bar] Инженеры не владеют магией.\nuse enchanting_table: cancelled\nanvil result: cancelled\nanvil result: allowed\nuse enchanting_table: allowed\nanvil result: allowed",
                "join Steve", "click 100 220", "join Alex", "click 380 220", "use Steve enchanting_table", "anvil Steve minecraft:book minecraft:compass*",
                "anvil Steve minecraft:book minecraft:book", "use Alex enchanting_table", "anvil Alex minecraft:book* minecraft:book");
    }

    @Test
    void namesAndChatShowTheFaction() {
        has("name {gold:Steve}, tab name {gold:Steve}", "join Steve", "click 100 220", "info Steve");
        // Only the faction member's chat gets the gold prefix, and Alex, with no faction, chats as
        // plain <Alex>.
        has("[Alex] {gold:[Инженеры] {gold:Steve: }hi}\n[Steve] <Alex> yo\n[Alex] <Alex> yo", "join Alex", "chat Steve hi", "chat Alex yo");
    }

    @Test
    void theFactionCommandIsForOps() {
        // Non-ops get the unknown command error, and completion lists only the two factions.
        has("Фракция не выбрана.\n{red:Неизвестная фракция.}\n[Steve] {red:Unknown or incomplete command}\n[engineers, pirates]", "join Steve", "/faction get Steve",
                "/faction set Steve wizards", "as Steve /faction get Steve", "complete /faction set Steve ");
        has("Фракция: pirates", "/faction set Steve pirates", "/faction get Steve");
        // Switching to engineers drops the pirate bonuses back to 20 health and speed 1.
        has("20.0/20.0, break speed 1.0", "/faction set Steve engineers", "info Steve");
        has("to Steve\nФракция игрока сброшена.\nSteve: data {CapsCraftFactions={}}", "/faction reset Steve", "info Steve");
    }

    @Test
    void configEditsApplyAtTheNextStart() throws Exception {
        Path file = dir.resolve("serverconfig/capscraft-factions-server.toml");
        Files.writeString(file, Files.readString(file).replace("= 2.0", "= 3").replace("= 3.0", "= 500.0").replace("gray", "aqua").replace("true", "false"));
        // Only a new Launcher rereads the file, so the pirate then gets aqua, 60 health (20 times
        // 3) and no respawn point.
        game = new Launcher(dir);
        has("{aqua:Steve}, health 60.0/60.0, break speed 3.0, at minecraft:overworld (0.5, 64.0, 0.5) yaw 0.0, respawn none", "join Steve", "click 380 220", "info Steve");
    }
}
