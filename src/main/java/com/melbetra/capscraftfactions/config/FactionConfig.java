/*
 * Builds one NeoForge config spec that holds display texts and colours, the item ids tied to
 * engineers, pirate multipliers and a spawn point for each faction. The static block defines each
 * value inside push/pop sections, giving grouped keys such as spawns.pirates.x. Other code reads
 * the public handles, and SPEC is the finished spec built from them.
 */
package com.melbetra.capscraftfactions.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class FactionConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.ConfigValue<String> ENGINEER_COLOR;
    public static final ModConfigSpec.ConfigValue<String> PIRATE_COLOR;
    public static final ModConfigSpec.ConfigValue<String> SELECT_MESSAGE;
    public static final ModConfigSpec.ConfigValue<String> ENCHANT_DENY_MESSAGE;

    public static final ModConfigSpec.ConfigValue<List<? extends String>> ENGINEER_ITEMS;

    public static final ModConfigSpec.DoubleValue PIRATE_HEALTH_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue PIRATE_MINING_MULTIPLIER;

    public static final ModConfigSpec.BooleanValue USE_FACTION_SPAWNS;
    public static final ModConfigSpec.ConfigValue<String> ENGINEER_SPAWN_DIMENSION;
    public static final ModConfigSpec.IntValue ENGINEER_SPAWN_X;
    public static final ModConfigSpec.IntValue ENGINEER_SPAWN_Y;
    public static final ModConfigSpec.IntValue ENGINEER_SPAWN_Z;
    public static final ModConfigSpec.DoubleValue ENGINEER_SPAWN_YAW;
    public static final ModConfigSpec.ConfigValue<String> PIRATE_SPAWN_DIMENSION;
    public static final ModConfigSpec.IntValue PIRATE_SPAWN_X;
    public static final ModConfigSpec.IntValue PIRATE_SPAWN_Y;
    public static final ModConfigSpec.IntValue PIRATE_SPAWN_Z;
    public static final ModConfigSpec.DoubleValue PIRATE_SPAWN_YAW;

    static {
        // Each push opens a named section and its pop closes it, so a missing pop would put later
        // keys into the wrong section.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.push("display");
        ENGINEER_COLOR = b.define("engineerColor", "gold");
        PIRATE_COLOR = b.define("pirateColor", "gray");
        SELECT_MESSAGE = b.define("selectMessage", "Вы вступили во фракцию: %faction%");
        ENCHANT_DENY_MESSAGE = b.define("enchantDenyMessage", "Инженеры не владеют магией.");
        b.pop();

        b.push("engineers");
        // The list may be empty, and each entry must be a String that contains a colon, as in
        // namespace:path, or it fails validation.
        ENGINEER_ITEMS = b.defineListAllowEmpty("items", List.of(
                "capscrafttech:generator_book",
                "capscrafttech:artillery_book",
                "capscrafttech:electricity_book",
                "capscrafttech:rocket_engine_book",
                "capscrafttech:war_rocket_book",
                "capscrafttech:radar_book"
        ), o -> o instanceof String s && s.contains(":"));
        b.pop();

        b.push("pirates");
        // Both multipliers are held to 1.0 to 100.0, so values below 1 are rejected.
        PIRATE_HEALTH_MULTIPLIER = b.defineInRange("healthMultiplier", 2.0D, 1.0D, 100.0D);
        PIRATE_MINING_MULTIPLIER = b.defineInRange("miningSpeedMultiplier", 3.0D, 1.0D, 100.0D);
        b.pop();

        b.push("spawns");
        USE_FACTION_SPAWNS = b.define("useFactionSpawns", true);
        b.push("engineers");
        ENGINEER_SPAWN_DIMENSION = b.define("dimension", "minecraft:overworld");
        // X and Z accept -30000000 to 30000000, Y accepts -2048 to 2048 and yaw accepts -360 to
        // 360.
        ENGINEER_SPAWN_X = b.defineInRange("x", 0, -30000000, 30000000);
        ENGINEER_SPAWN_Y = b.defineInRange("y", 80, -2048, 2048);
        ENGINEER_SPAWN_Z = b.defineInRange("z", 0, -30000000, 30000000);
        ENGINEER_SPAWN_YAW = b.defineInRange("yaw", 0.0D, -360.0D, 360.0D);
        b.pop();
        b.push("pirates");
        PIRATE_SPAWN_DIMENSION = b.define("dimension", "minecraft:overworld");
        PIRATE_SPAWN_X = b.defineInRange("x", 100, -30000000, 30000000);
        PIRATE_SPAWN_Y = b.defineInRange("y", 80, -2048, 2048);
        PIRATE_SPAWN_Z = b.defineInRange("z", 0, -30000000, 30000000);
        PIRATE_SPAWN_YAW = b.defineInRange("yaw", 0.0D, -360.0D, 360.0D);
        b.pop();
        // The first pop closes spawns.pirates and the second closes spawns.
        b.pop();

        // Built only after every define, so all the handles above belong to this one spec.
        SPEC = b.build();
    }

    /**
     * The private constructor blocks instances, since the class holds only static values.
     */
    private FactionConfig() {}
}
