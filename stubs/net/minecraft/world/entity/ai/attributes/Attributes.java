// Stand-in for Minecraft's Attributes and Attribute.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0D);
    public static final Attribute BLOCK_BREAK_SPEED = new Attribute("block_break_speed", 1.0D);

    private Attributes() {}

    public record Attribute(String name, double defaultValue) {
    }
}
