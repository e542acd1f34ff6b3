// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Colors only, no styles like BOLD.
     */
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    public static ChatFormatting getByName(String name) {
        for (ChatFormatting format : values()) if (format.name().equalsIgnoreCase(name)) return format;
        return null;
    }
}
