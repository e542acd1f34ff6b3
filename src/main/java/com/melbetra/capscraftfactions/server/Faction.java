/*
 * Fixed set of factions, each with a stored id, a display title and a colour used when the
 * configured one is invalid.
 */
package com.melbetra.capscraftfactions.server;

import net.minecraft.ChatFormatting;

public enum Faction {
    ENGINEERS("engineers", "Инженеры", ChatFormatting.GOLD),
    PIRATES("pirates", "Пираты", ChatFormatting.GRAY);

    private final String id;
    private final String title;
    private final ChatFormatting fallbackColor;

    Faction(String id, String title, ChatFormatting fallbackColor) {
        this.id = id;
        this.title = title;
        this.fallbackColor = fallbackColor;
    }

    public String id() { return id; }
    public String title() { return title; }
    public ChatFormatting fallbackColor() { return fallbackColor; }

    public static Faction byId(String id) {
        for (Faction faction : values()) {
            // Matching ignores case, so "PIRATES" resolves to PIRATES; a null or unmatched id
            // falls through to the null return.
            if (faction.id.equalsIgnoreCase(id)) return faction;
        }
        return null;
    }
}
